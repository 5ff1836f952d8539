/*
 * Runs a call that casts the client to zzd and passes zzu.zzc two things: a zzk callback wrapping
 * this call and the client's zzaax() value. The status itself serves as the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzj
  extends zzl
{
  zzj(GoogleApiClient client)
  {
    super(client);
  }
  
  @Override
  protected final void a(Api.zzb client)
  {
    zzd signInClient = (zzd)client;
    ((zzu)signInClient.zzakb()).zzc(new zzk(this), signInClient.zzaax());
  }
  
  @Override
  protected final Result zzb(Status status)
  {
    return status;
  }
}
