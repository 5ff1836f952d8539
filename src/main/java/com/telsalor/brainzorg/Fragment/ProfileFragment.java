/*
 * Lets a logged-in learner view and edit a profile (name, headline, biography, preferred language,
 * institute and photo), reading the current values from the "Login_Detail" DataStorage and writing
 * accepted edits back to it. When the view is created, the fragment fills the text fields from
 * storage and starts two asynchronous Retrofit calls whose results fill the institute and language
 * spinners; the spinners' selection listeners keep the chosen ids and names in fields. Every edit
 * ends in uploadProfileData: a cropped photo, a name typed in a dialog, or the submit button. That
 * method posts a form with Volley and branches its response handling on the Type argument, "3" for
 * the photo and "1" for the other edits. Endpoint keys come from SplashActivity.MAP_ALL_KEYS, and
 * a missing key or no network ends each path with a toast.
 */
package com.telsalor.brainzorg.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.App.MarshMallowPermission;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.CustomEditText;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.CommonCls.Varib;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.UpdateProfileDetail;
import com.telsalor.brainzorg.Model.login_response;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shobhitpuri.custombuttons.GoogleSignInButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one switch in onClick serves the name view, the submit
 * button and the three follow icons wired in findViews; the photo button has its own anonymous
 * listener instead.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {


    /**
     * Static, so every instance shares it and it outlives the view; it is set again on each
     * onCreateView and read later by the Retrofit callbacks and by uploadProfileData to build
     * adapters and show toasts.
     */
    public static Context ctx;


    ImageView profileImage;
    EditText headlineEdit, biographyEdit;
    ImageView editPicButton;
    private String institute_id;
    String storedLanguage, storedInstitute;
    private String name_of_profile, language_name, institute_name_spin;
    private String language_id;
    Spinner instituteSpinner, languageSpinner;
    TextView nameText;

    /**
     * Base64 text of the last cropped photo; it is set just before the Type "3" upload and passed
     * to it as Learner_photo.
     */
    String encodedImage;
    private String biography_str, headline_str;
    List<String> instituteNamesList, languageNames;
    private ImageView facebook_follow;
    private PopupWindow pw;
    private RecyclerView rvenroll;
    Button submitButton;
    /**
     * Set only by the institute spinner listener, from instituteIds and instituteNamesList at the
     * same position; the submit case falls back to storage while they are null.
     */
    String selectedInstituteId;
    String selectedInstituteName;
    private String edit_name_profile;
    /**
     * Every read in this class is wrapped in String.valueOf, so a null result becomes the text
     * "null" rather than a null reference; the Type "1" upload response writes the edited values
     * back here.
     */
    DataStorage storage;
    MarshMallowPermission permission;
    AlertDialog.Builder dialogBuilder;
    private String extension;
    int institutePosition;
    private GoogleSignInButton btnsignin;
    private LoginButton activitymainbtnlogin;
    private CustomTextView acc;
    private CustomButton login;
    private CustomEditText psdedtlogin;
    private CustomButton signinloginpage;
    private CustomTextView title;
    private CustomTextView txtforgotpsw;
    private ImageView txtregistration;
    private CustomEditText usernameedtlogin;
    /**
     * Created by the language callback, so it stays null until that response arrives; the upload
     * response handler checks it for that reason.
     */
    ArrayAdapter<String> languageAdapter;
    Bitmap profileBitmap = null;
    List<String> languageIds;
    List<String> instituteIds;
    /**
     * Starts as "0", the same id as the placeholder row at position 0 of languageIds; the language
     * listener overwrites it with the id at the selected position.
     */
    String languageId = "0";

    /**
     * Empty public constructor, which the fragment framework needs so that it can re-create the
     * fragment by reflection.
     */
    public ProfileFragment() {

    }

    int languageNamePosition;
    /**
     * Set in the Type "1" success branch from the stored language name; it holds -1 when that name
     * is not an adapter item.
     */
    int selectedLanguagePosition;

    /**
     * instituteName and languageName are overwritten on each pass of the callbacks' loops;
     * headline and biography hold the text that the submit case actually sends.
     */
    String instituteName, languageName, headline, biography;

    /**
     * Builds the view only when storage reports a logged-in learner id. Otherwise it returns null,
     * so no widget is bound and neither list call starts. ctx and storage must be set before
     * findViews, because findViews loads the stored photo through storage.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ctx = getActivity();
        permission = new MarshMallowPermission(getActivity());
        storage = new DataStorage("Login_Detail", ctx);

        if (storage.CheckLogin("Lerrner_Id", ctx)) {
            View view = inflater.inflate(R.layout.profile_new, container, false);
            // ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the
            // headline and biography fields.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            findViews(view);
            dialogBuilder = new AlertDialog.Builder(getActivity());


            /*--------------------------------------Api for Institute----------------------*/
            if (Validations.haveNetworkConnection(ctx)) {
                // The institute endpoint is looked up by key in the map filled by SplashActivity;
                // a null means the key is absent, so only a toast is shown and the spinner stays
                // empty.
                String InstituteListApi = SplashActivity.MAP_ALL_KEYS.get("GetInstituteData_API");
                if (InstituteListApi != null) {
                    // Only enqueues the call; the spinner is filled later in the callback, not
                    // before this method returns.
                    InstituteAPICAll(InstituteListApi);
                } else {
                    DialogUtils.Show_Toast(ctx,
                            ctx.getResources().getString(R.string.contact_));
                }
            } else {
                DialogUtils.Show_Toast(ctx,
                        ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }


            /*----------------------------------Api for Language--------------------*/
            if (Validations.haveNetworkConnection(ctx)) {
                // Same pattern as the institute call; the two responses can arrive in either
                // order, and each touches only its own spinner, lists and listener.
                String LanguageApi = SplashActivity.MAP_ALL_KEYS.get("GetLanguage_API");
                if (LanguageApi != null) {
                    LAnguageAPICAll(LanguageApi);
                } else {
                    DialogUtils.Show_Toast(ctx,
                            ctx.getResources().getString(R.string.contact_));
                }
            } else {
                DialogUtils.Show_Toast(ctx,
                        ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }

            // Runs synchronously from storage, so the name and the hints appear before either list
            // has loaded.
            Update_details_of_user();
            return view;
        } else return null;

    }

    String selectedLanguageId;
    int languageIdPosition;


    /**
     * When the fragment becomes visible, detaching and re-attaching it destroys and rebuilds its
     * view, so onCreateView runs again. The fields are re-read from storage, both lists are
     * fetched again, and the spinners restart from the stored ids. Instance fields such as
     * selectedInstituteId, selectedLanguageId and language_name are not cleared by this and keep
     * their last values until a listener fires again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("THIS IS REFRESH......");
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
        // refresh fragment
    }


    /**
     * Fixed profile addresses that the three follow icons open through ACTION_VIEW in onClick.
     */
    String twitterUrl = "https://twitter.com/sample_profile";
    String facebookUrl = "https://www.facebook.com/sample.profile.page/";
    String gmailPlusUrl = "https://plus.google.com/u/3/000000000000000000000";
    private ImageView twitter_follow;
    private ImageView gmail_plus_follow_link;

    /**
     * Binds the widgets of profile_new and attaches their listeners; it needs storage already set,
     * because it loads the stored photo URL straight away.
     */
    public void findViews(View view) {


        profileImage = (RoundedImageView) view.findViewById(R.id.profile_img_user_edit);
        headlineEdit = (EditText) view.findViewById(R.id.etd_headline_profileedt);
        biographyEdit = (EditText) view.findViewById(R.id.etd_biography_profileedt);
        editPicButton = (ImageView) view.findViewById(R.id.edit_pic);
        editPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGalleryForImage();
            }
        });

        // Shows the stored photo URL and falls back to default_brain if the load fails;
        // DiskCacheStrategy.ALL lets Glide reuse a disk copy on later rebuilds of the view.
        Glide.with(getActivity()).load(String.valueOf(storage.read("Lerrner_IMAGE", DataStorage.STRING))).fitCenter().error(R.drawable.default_brain).diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImage);

        instituteSpinner = (Spinner) view.findViewById(R.id.spinner_institute);
        languageSpinner = (Spinner) view.findViewById(R.id.spinner_lng);
        nameText = (TextView) view.findViewById(R.id.etd_name_profileedt);
        // The name is shown in a TextView, not an EditText; a tap opens the edit dialog handled in
        // onClick.
        nameText.setOnClickListener(this);
        submitButton = (Button) view.findViewById(R.id.submit_profile_data);
        submitButton.setOnClickListener(this);


        //social links
        facebook_follow = (ImageView) view.findViewById(R.id.facebook_follow);
        facebook_follow.setOnClickListener(this);

        twitter_follow = (ImageView) view.findViewById(R.id.twiter_follow_link);
        twitter_follow.setOnClickListener(this);

        gmail_plus_follow_link = (ImageView) view.findViewById(R.id.gmail_plus_follow_link);
        gmail_plus_follow_link.setOnClickListener(this);
    }

    /**
     * Opens a chooser for any image-typed content; request code 2 is the value onActivityResult
     * checks before it starts the crop step.
     */
    private void showGalleryForImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }


    /**
     * Handles two rounds. The gallery pick (code 2) starts the crop screen. The crop result
     * (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) is encoded and uploaded. Any other request
     * code, and a gallery pick that was cancelled or returned no data, reaches the final else and
     * shows the "not picked" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("APP_DEBUG", String.valueOf(requestCode));
        try {
            if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
                // Passing this fragment to start sends the crop result back to this
                // onActivityResult. The cropped output is bounded between 500x500 and 1000x1000
                // pixels.
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setMinCropResultSize(500, 500)
                        .setMaxCropResultSize(1000, 1000)
                        .start(getActivity(), this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Log.d("APP_DEBUG", result.toString());
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Log.d("APP_DEBUG", resultUri.toString());
                    Bitmap bitmap = null;
                    // Reads the cropped file back as a full bitmap; an IOException here lands in
                    // the catch below, which only logs, so no upload is made.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this
                    // format, and the byte size depends only on the cropped image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                    // With Base64.DEFAULT the encoded text contains line breaks every 76
                    // characters. The form encoding sends them along with the image.
                    this.encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    // The stored institute and language are copied into fields here, but the
                    // upload call below reads storage again directly rather than using these
                    // fields.
                    this.storedInstitute = String.valueOf(storage.read("Lerrner_INSTITUTE", DataStorage.STRING));
                    this.storedLanguage = String.valueOf(storage.read("Lerrner_LANGUAGE", DataStorage.STRING));
                    Log.d("encodeded_base64", this.encodedImage);
                    // Type "3" is the photo-only update. Headline, biography, name and both
                    // passwords go as empty strings, and the id, stored language and stored
                    // institute travel with the Base64 photo. The "3" branch of the response
                    // handler only replaces the stored photo URL.
                    uploadProfileData(
                            String.valueOf(storage.read("Lerrner_Id", DataStorage.STRING)),
                            "",
                            "",
                            String.valueOf(storage.read("Lerrner_LANGUAGE", DataStorage.STRING)),
                            "",
                            "",
                            "",
                            "",
                            this.encodedImage,
                            String.valueOf(storage.read("Lerrner_INSTITUTE", DataStorage.STRING)),
                            "",
                            "3",
                            "1",
                            Varib.KEY
                    );

                    System.out.println("bitmap>>>" + bitmap);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            } else {
                DialogUtils.Show_Toast(ctx, "You haven't picked Image");
            }
        } catch (Exception e) {
            System.out.println("Something went wrong>>>>>>>>>>>>>>>>>>>");
        }

    }

    //get index of spinner items
    private int getIndex(Spinner spinner, String myString) {

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Shows the stored values as hints rather than as text and then clears the text. A submit with
     * the fields left empty therefore sends the stored values through the fallbacks in onClick.
     * This method runs at view creation and again after a successful Type "1" upload, so it also
     * clears what the user just typed.
     */
    public void Update_details_of_user() {

        // A space is prepended only for display; the name sent on submit is read from storage, not
        // from this view.
        nameText.setText(" " + storage.read("Lerrner_NAME", DataStorage.STRING));
        // Because String.valueOf turns a null into "null", which is not empty, only an empty
        // stored string gets the prompt hint.
        if(String.valueOf(storage.read("Lerrner_BIOGRAPHY", DataStorage.STRING)).equals(""))
        {
            biographyEdit.setHint("Enter Biography");
        }
        else {
            biographyEdit.setHint(String.valueOf(storage.read("Lerrner_BIOGRAPHY", DataStorage.STRING)));
        }
        if(String.valueOf(storage.read("Lerrner_HEADLINE", DataStorage.STRING)).equals(""))
        {
            headlineEdit.setHint("Enter Headline");
        }
        else {
            headlineEdit.setHint(String.valueOf(storage.read("Lerrner_HEADLINE", DataStorage.STRING)));
        }
        biographyEdit.setText("");
        headlineEdit.setText("");



    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Login_enrolled:

                Intent i = new Intent(ctx, LoginActivity.class);
                startActivity(i);
                break;
            case R.id.etd_name_profileedt:
                // DialogUtils.editable shows a dialog, and the input is read back through the
                // static DialogUtils.name_editText after OK is pressed.
                DialogUtils.editable(getActivity(), "EduApp", new DialogUtils.DailogCallBackOkButtonClick() {
                            @Override
                            public void onDialogOkButtonClicked() {

                                // A blank entry keeps the stored name, so the upload is still sent
                                // but leaves the name as it was.
                                if (DialogUtils.name_editText.getText().toString().trim().isEmpty()) {
                                    name_of_profile = String.valueOf(storage.read("Lerrner_NAME", DataStorage.STRING));
                                    System.out.println();
                                } else {
                                    name_of_profile = DialogUtils.name_editText.getText().toString().trim();
                                }

                                // Type "1" with the stored headline, biography, language and
                                // institute, so only the name changes. language_ID and
                                // Institute_Name are passed empty, and on success the handler
                                // writes those empty strings into "language_name" and
                                // "lerner_instiute_name".
                                uploadProfileData(
                                        String.valueOf(storage.read("Lerrner_Id", DataStorage.STRING)),
                                        String.valueOf(storage.read("Lerrner_HEADLINE", DataStorage.STRING)),
                                        String.valueOf(storage.read("Lerrner_BIOGRAPHY", DataStorage.STRING)),
                                        String.valueOf(storage.read("Lerrner_LANGUAGE", DataStorage.STRING)),
                                        "",
                                        name_of_profile,
                                        "",
                                        "",
                                        "",
                                        String.valueOf(storage.read("Lerrner_INSTITUTE", DataStorage.STRING)),
                                        "",
                                        "1",
                                        "",
                                        Varib.KEY
                                );

                                System.out.println("name_of_profile>>" + name_of_profile);
                            }
                        }, new DialogUtils.DailogCallBackCancelButtonClick() {
                            @Override
                            public void onDialogCancelButtonClicked() {

                            }
                        });
                break;

            case R.id.submit_profile_data:
                // The trimmed text decides the value: an empty field keeps the stored value. For
                // example, with "Student" stored, a blank headline sends "Student", and typing
                // "Tutor" sends "Tutor".
                biography_str = biographyEdit.getText().toString().trim();
                System.out.println("biography_str>>>>" + biography_str);
                headline_str = headlineEdit.getText().toString().trim();
                System.out.println("headline_str>>>>" + headline_str);
                headline = headline_str.equals("") ? String.valueOf(storage.read("Lerrner_HEADLINE", DataStorage.STRING)) : headline_str;
                biography = biography_str.equals("") ? String.valueOf(storage.read("Lerrner_BIOGRAPHY", DataStorage.STRING)) : biography_str;
                System.out.println("headline::::::::::"+headline);
                System.out.println("biography::::::::::"+biography);

                // The language and institute values come from the spinner listeners. They stay
                // null until each list has loaded and a selection event has fired; until then the
                // stored values are sent, as for an untouched headline or biography.
                uploadProfileData(
                        String.valueOf(storage.read("Lerrner_Id", DataStorage.STRING)),
                        headline,
                        biography,
                        selectedLanguageId != null ? selectedLanguageId : String.valueOf(storage.read("Lerrner_LANGUAGE", DataStorage.STRING)),
                        language_name != null ? language_name : String.valueOf(storage.read("language_name", DataStorage.STRING)),
                        String.valueOf(storage.read("Lerrner_NAME", DataStorage.STRING)),
                        "",
                        "",
                        "",
                        selectedInstituteId != null ? selectedInstituteId : String.valueOf(storage.read("Lerrner_INSTITUTE", DataStorage.STRING)),
                        selectedInstituteName != null ? selectedInstituteName : String.valueOf(storage.read("lerner_instiute_name", DataStorage.STRING)),
                        "1",
                        "1",
                        Varib.KEY
                );

                break;

            // Each follow icon starts an ACTION_VIEW intent for its fixed URL, which the system
            // resolves to whichever app handles it.
            case R.id.facebook_follow:
                Intent facebook_intent = new Intent(Intent.ACTION_VIEW);
                facebook_intent.setData(Uri.parse(facebookUrl));
                startActivity(facebook_intent);
                break;

            case R.id.twiter_follow_link:
                Intent twitter_intent = new Intent(Intent.ACTION_VIEW);
                twitter_intent.setData(Uri.parse(twitterUrl));
                startActivity(twitter_intent);
                break;

            case R.id.gmail_plus_follow_link:
                Intent gmail_plus_intent = new Intent(Intent.ACTION_VIEW);
                gmail_plus_intent.setData(Uri.parse(gmailPlusUrl));
                startActivity(gmail_plus_intent);
                break;

        }
    }


    /**
     * Fetches institutes with Retrofit, passing "0" as the second argument. On success it builds
     * two parallel lists, names and ids, each starting with a placeholder at index 0 whose id is
     * "0", so a spinner position indexes both lists directly.
     */
    public void InstituteAPICAll(String InstituteAPI) {
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<ArrayList<login_response>> responseCall = api_interface.get_institute_data(InstituteAPI, "0");
        responseCall.enqueue(new Callback<ArrayList<login_response>>() {
            @Override
            public void onResponse(Call<ArrayList<login_response>> call, Response<ArrayList<login_response>> response) {
                if (response.isSuccessful()) {
                    // A missing or empty body leaves the spinner and the lists as they were and
                    // shows "No records found".
                    if (response.body() != null && response.body().size() >= 1) {
                        instituteNamesList = new ArrayList<String>();
                        instituteIds = new ArrayList<String>();
                        final ArrayList<login_response> data = response.body();
                        // Example: a response with institutes whose ids are "7" and "9" gives ids
                        // ["0","7","9"] and names [placeholder, name of 7, name of 9]; selecting
                        // position 2 then yields id "9".
                        instituteNamesList.add(0, "Please Select Institute");
                        instituteIds.add(0, "0");
                        for (int i = 0; i < data.size(); i++) {
                            instituteName = data.get(i).getInstitute_name();
                            System.out.print("INSTITUTENAMRE--->" + instituteName);
                            String id;
                            id = data.get(i).getInstitute_id();
                            instituteIds.add(id);
                            instituteNamesList.add("" + data.get(i).getInstitute_name());
                        }
                        System.out.println("instituteIDlist out of for loop>>>>>" + instituteIds.size());


                        final ArrayAdapter<String> adapter_institutelist = new ArrayAdapter<String>(ctx, R.layout.spinner_item, instituteNamesList);

                        instituteSpinner.setAdapter(adapter_institutelist);

                        // indexOf gives -1 when the stored institute id is not in the list; this
                        // value is only logged.
                        institutePosition = instituteIds.indexOf("" + storage.read("Lerrner_INSTITUTE", DataStorage.STRING));
                        System.out.println("pos_set_institute" + ">>>>>>>>>>>>>>>>>" + institutePosition);
                        // Preselects the stored institute so that the spinner opens on the
                        // learner's current choice.
                        instituteSpinner.setSelection(instituteIds.indexOf(String.valueOf(storage.read("Lerrner_INSTITUTE", DataStorage.STRING))));
                        adapter_institutelist.notifyDataSetChanged();

                        // The listener reads instituteIds when a selection happens; the list and
                        // the adapter are rebuilt together on each response, so the positions stay
                        // in step.
                        instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                System.out.println("iiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii>>>>>>>>>>>>>>" + position);
                                System.out.println("instituteIDlist >>>>>>>>>> "+ instituteIds.toString());
                                // Selecting the placeholder sets the id to "0" and the name to the
                                // placeholder text, and submit then sends those values.
                                selectedInstituteId = "" + instituteIds.get(position);

                                System.out.println("position_institute::::" + selectedInstituteId);

                                selectedInstituteName = parent.getItemAtPosition(position).toString();
                                System.out.println("institute_selected_name from on selected:::::"+selectedInstituteName);
                                System.out.println("institute_id>>>>>" + institute_id);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }

                        });

                    } else {
                        Toast.makeText(ctx, "No records found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUtils.Show_Toast(ctx, "Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<login_response>> call, Throwable t) {
                // A transport failure only shows a toast; the spinner stays as it was.
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });
    }


    /**
     * Same structure as InstituteAPICAll, for languages: a "0" placeholder at index 0, then one id
     * and one name per entry in response order, and preselection of the stored language id.
     */
    public void LAnguageAPICAll(String LanguageAPI) {
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<ArrayList<login_response>> responseCall = api_interface.get_language_data(LanguageAPI);
        responseCall.enqueue(new Callback<ArrayList<login_response>>() {
            @Override
            public void onResponse(Call<ArrayList<login_response>> call, Response<ArrayList<login_response>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().size() >= 1) {
                        languageNames = new ArrayList<String>();
                        languageIds = new ArrayList<String>();
                        final ArrayList<login_response> data = response.body();
                        languageNames.add(0, "Please Select Language");
                        languageIds.add(0, "0");
                        for (int i = 0; i < data.size(); i++) {


                            languageName = data.get(i).getLanguage_name();

                            languageName = data.get(i).getLanguage_name();
                            System.out.print("languagename--->" + languageName);
                            languageIds.add("" + data.get(i).getLanguage_id());
                            languageNames.add("" + data.get(i).getLanguage_name());
                        }

                        System.out.println("languageIDlist>>>>>>>>::::::::::::::: " + languageIds.toString());

                        languageAdapter = new ArrayAdapter<String>(ctx, R.layout.spinner_item, languageNames);

                        languageSpinner.setAdapter(languageAdapter);

                        // language_name is null on the first load and is later set by the
                        // listener; getPosition gives -1 when the name is absent, and the result
                        // is only logged.
                        languageNamePosition = languageAdapter.getPosition(language_name);
                        System.out.println("value_spiner>>>>>>>" + languageNamePosition);
                        System.out.println("String.valueOf(storage.read(\"Lerrner_LANGUAGE\", 3)) + \"\">>>>>>>" + storage.read("Lerrner_LANGUAGE", DataStorage.STRING));


                        // Preselection goes by the stored language id, not by name, because the
                        // ids list parallels the adapter's items.
                        languageIdPosition = languageIds.indexOf("" + storage.read("Lerrner_LANGUAGE", DataStorage.STRING));
                        System.out.println("pos_set" + ">>>>>>>>>>>>> " + languageIdPosition);
                        languageSpinner.setSelection(languageIdPosition);

                        languageAdapter.notifyDataSetChanged();
                        languageAdapter.notifyDataSetChanged();

                        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                System.out.println("languageIDlist " + languageIds.toString());

                                System.out.println("POSITION OF LANGUAGE WHEN ON ITEM ");

                                // languageId and selectedLanguageId receive the same value. Submit
                                // reads selectedLanguageId, and language_name carries the display
                                // text that submit passes as language_ID.
                                languageId = "" + languageIds.get(position);
                                System.out.println("final_lang_pos_from_on_selected>>>>>>>>>>>>>>>>>>>>>>>" + languageId);

                                selectedLanguageId = ""+languageIds.get(position);
                                    System.out.println("count>>>>>>>>" + selectedLanguageId);

                                language_name = parent.getItemAtPosition(position).toString();
                                System.out.println("language_name>>>>" + language_name);


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                System.out.println("final_lang_pos_from_on_selected onNothingSelected>>>>>>>>>>>>>>>>>>>>>>>" );

                            }
                        });

                    } else {
                        Toast.makeText(ctx, "No records found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUtils.Show_Toast(ctx, "Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<login_response>> call, Throwable t) {
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });
    }


    /**
     * Posts one profile update. Most arguments become form fields; language_ID and Institute_Name
     * are never sent and serve only to update storage after success. Type selects the response
     * branch. The arguments are final so that the anonymous listener and the request can still
     * read them when the response arrives after this method has returned.
     */
    public void uploadProfileData(final String Lerner_id, final String Lerner_Headline, final String Lerner_biography,
                                  final String Learner_default_language, final String language_ID, final String Learner_Name, final String Learner_password,
                                  final String Learner_Oldpassword, final String Learner_photo, final String Learner_Institute_id, final String Institute_Name,
                                  final String Type, final String ip, final String S_Key) {

        if (Validations.haveNetworkConnection(ctx)) {
            // The key must be present for the request to be built at all, although the request
            // itself goes to URL.post_profile_data_image.
            final String apiCategories = SplashActivity.MAP_ALL_KEYS.get("Update_LearnerAccountDetail_API");
            if (apiCategories != null) {

                System.out.println("Lerner_id:::" + Lerner_id);
                System.out.println("Lerner_Headline:::" + Lerner_Headline);
                System.out.println("Learner_default_language:::" + Learner_default_language);
                System.out.println("language_ID:::::::::::::::::::::::::::::::::::" + Learner_default_language);
                System.out.println("Learner_Name:::" + Learner_Name);
                System.out.println("Learner_password:::" + "****");
                System.out.println("Learner_Oldpassword:::" + "****");
                System.out.println("Learner_photo:::" + Learner_photo);
                System.out.println("Learner_type:::" + Type);
                System.out.println("Learner_Institute_id:::" + Learner_Institute_id);
                System.out.println("language_name:::::"+language_ID);
                System.out.println("ip:::" + ip);
                System.out.println("S_Key:::" + "****");


                // The dialog is hidden as the first step of both the success and the error
                // listener, so an exception later in parsing does not leave it showing.
                DialogUtils.showProgressDialog(getActivity(), "");
                String url = URL.post_profile_data_image;
                com.android.volley.Response.Listener<String> listener = new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        // Gson maps the whole body into UpdateProfileDetail; a status of "1"
                        // counts as success in both branches, and any other status only shows the
                        // server message.
                        UpdateProfileDetail updateProfileDetail = new Gson().fromJson(response, UpdateProfileDetail.class);
                        System.out.println("UpdateProfile_response>>>>>>>>" + response);


                        if (Type.equals("3")) {
                            if(updateProfileDetail.getStatus().equals("1"))
                            {
                                // The returned photo URL replaces the stored one, is loaded into
                                // the image view, and is copied to the static
                                // DashBoard.profile_pic.
                                storage.write("Lerrner_IMAGE", updateProfileDetail.getLearner_photo() + "");
                                Glide.with(ctx).load(String.valueOf(storage.read("Lerrner_IMAGE", DataStorage.STRING))).error(R.drawable.user_log).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImage);
                                DashBoard.profile_pic = String.valueOf(storage.read("Lerrner_IMAGE", DataStorage.STRING));
                                System.out.println("Lerrner_IMAGE>>>>" + storage.read("Lerrner_IMAGE", DataStorage.STRING));
                                System.out.println("message>>>>>>>>>" + updateProfileDetail.getMsg());
                                DialogUtils.Show_Toast(ctx, updateProfileDetail.getMsg());
                            }
                            else {
                                System.out.println("message>>>>>>>>>" + updateProfileDetail.getMsg());
                                DialogUtils.Show_Toast(ctx, updateProfileDetail.getMsg());
                            }
                        }

                        // Type "1" success writes each sent value back, so the fallbacks in
                        // onClick use the new values next time. Learner_default_language holds the
                        // language id and language_ID holds the language name; they land in
                        // "Lerrner_LANGUAGE" and "language_name".
                        if (Type.equals("1")) {
                            if (updateProfileDetail.getStatus().equals("1")) {
                                storage.write("Lerrner_NAME", Learner_Name);
                                storage.write("Lerrner_INSTITUTE", Learner_Institute_id);
                                storage.write("language_name", language_ID);
                                storage.write("lerner_instiute_name",Institute_Name);
                                storage.write("Lerrner_LANGUAGE", Learner_default_language);

                                System.out.println("Learner_default_language>>>>" + Learner_default_language);

                                storage.write("Lerrner_HEADLINE", Lerner_Headline);

                                System.out.println("LERNER HEADLINE FROM STORAGE>>>>>"+storage.read("Lerrner_HEADLINE", DataStorage.STRING));
                                System.out.println("Lerner_Headline>>>>" + Lerner_Headline);
                                storage.write("Lerrner_BIOGRAPHY", Lerner_biography);



                                // Needs languageAdapter, which exists only after the language list
                                // has loaded; before that it stays as it was. The result is stored
                                // but not read anywhere in this file.
                                if (languageAdapter != null) {
                                    selectedLanguagePosition = languageAdapter.getPosition(String.valueOf(storage.read("language_name", DataStorage.STRING)));
                                }
                                System.out.println("possssssssssssssssssssss  " + selectedLanguagePosition);
                                DialogUtils.Show_Toast(ctx, updateProfileDetail.getMsg());
                                // Refreshes the hints from the values just stored and clears the
                                // typed text.
                                Update_details_of_user();


                            } else {
                                DialogUtils.Show_Toast(ctx, updateProfileDetail.getMsg());

                            }
                        }


                    }

                };
                // On any Volley error only a toast is shown, and storage keeps its previous
                // values.
                com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.hideProgressDialog();
                        Toast.makeText(getActivity(), "Please try again later", Toast.LENGTH_LONG).show();
                    }
                };


                // Volley calls getParams when it builds the body, which happens after this method
                // has returned.
                StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Hashtable rejects null values with a NullPointerException, so every
                        // field put here must be non-null; the callers shown pass literals,
                        // trimmed text or String.valueOf results.
                        Map<String, String> params = new Hashtable<String, String>();

                        params.put("Learner_id", Lerner_id);
                        params.put("Learner_head_line", Lerner_Headline);
                        params.put("Learner_Biography", Lerner_biography);
                        params.put("Learner_default_language", String.valueOf(Learner_default_language));
                        params.put("Learner_Name", Learner_Name);
                        params.put("Learner_password", Learner_password);
                        params.put("Learner_Oldpassword", Learner_Oldpassword);
                        params.put("Learner_photo", Learner_photo);
                        params.put("Learner_Institute_id", String.valueOf(Learner_Institute_id));
                        params.put("Type", Type);
                        params.put("ip", ip);
                        params.put("S_Key", apiCategories);

                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        // Declares the URL-encoded form that Volley produces from getParams, with
                        // UTF-8 as the charset.
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }
                };
                // A new request queue is created for each upload rather than shared between calls.
                RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
                requestQueue.add(request);

            } else {
                DialogUtils.Show_Toast(ctx,
                        ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(ctx,
                    ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

    }
}
