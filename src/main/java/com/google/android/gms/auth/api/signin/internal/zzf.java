/*
 * Defines a sign-in call that, once run, casts the client to zzd and takes its zzakb() value as
 * zzu. It then calls zza with a zzg callback wrapping this call and the stored
 * GoogleSignInOptions.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzf extends zzl {
  final Context a;
  final GoogleSignInOptions b;
  
  zzf(GoogleApiClient client, Context context, GoogleSignInOptions options)
  {
    super(client);
    this.a = context;
    this.b = options;
  }
  
  @Override
  protected final void a(Api.zzb client)
  {
    ((zzu)((zzd)client).zzakb()).zza(new zzg(this), this.b);
  }
  
  @Override
  protected final Result zzb(Status status)
  {
    // Builds the result for a bare status with no account attached.
    return new GoogleSignInResult(null, status);
  }
}
