/*
 * Lets the user pick a biometric device from a list passed in as JSON, drives the matching RD
 * service app through a chain of activity-result launches, and returns the capture to the caller.
 * A face-RD device goes straight to a face capture whose response is returned as it is. Any other
 * device first needs its RD service installed. A device-info request is then checked and used to
 * choose PID options for a capture request, whose PID XML is parsed, checked and returned as JSON.
 * The request flags read in onCreate and the selectedDevice set in onDeviceClicked are shared by every
 * later step, and every exit goes through finishWithResult.
 */
package com.lordafen.aepssdk.ui.fingerprint;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pid.PidOptions;
import pid.PidXmlParser;

import com.lordafen.aepssdk.data.AepsDeviceList;
import com.lordafen.aepssdk.data.CaptureResponse;
import com.lordafen.aepssdk.data.DeviceInfo;
import com.lordafen.aepssdk.ui.action.AepsDeviceAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import res.ResId;
import res.ResLayout;
import res.ResString;

import dialog.LoadingDialog;

import utils.AepsIntents;

/**
 * Acts as the adapter's click listener, so a tap on a device row lands in onDeviceClicked.
 */
public final class ScanDataActivity extends AppCompatActivity implements AepsDeviceAdapter.DeviceItemClickListener {
   public ConstraintLayout rootLayout;
   public LoadingDialog loadingDialog;
   /**
    * Request flags from the launching intent; more than one may be true, and each capture path
    * checks them in its own order.
    */
   public boolean aepsRequested;
   public boolean ekycRequested;
   public boolean twoFaRequested;
   public TextView debugText;
   /**
    * Set to FACE or FINGER when a capture starts and copied into every result; stays null if the
    * user cancels before picking a device.
    */
   public String captureType;
   /**
    * Filled from the device-info reply in handleFingerResult.
    */
   public DeviceInfo deviceInfo;

   public ActivityResultLauncher<Intent> faceCaptureLauncher;
   public ActivityResultLauncher<Intent> fingerCaptureLauncher;
   public ActivityResultLauncher<Intent> pidDataLauncher;
   /**
    * Device tapped in the list; every capture step reads its RD service package or request
    * templates, so none of them may run before onDeviceClicked sets it.
    */
   public AepsDeviceList selectedDevice;

   public ScanDataActivity() {
      super();
      // Launchers are registered in the constructor because registration must happen before the
      // activity reaches STARTED; each callback passes the result to a static handler together
      // with this activity.
      faceCaptureLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
              result -> handleFaceResult(ScanDataActivity.this, result));
      fingerCaptureLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
              result -> handleFingerResult(this, result));
      pidDataLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
              result -> handlePidDataResult(ScanDataActivity.this, result));
   }

   public static final void onCancelClicked(ScanDataActivity activity, View view) {
      // Still reports RESULT_OK; the caller tells a cancel from a success by the status extra.
      activity.finishWithResult("CANCELLED", "");
   }

   public static final void handleFingerResult(ScanDataActivity activity, ActivityResult result) {
      // Any result code other than RESULT_OK is ignored with no message, leaving the
      // user on the device list.
      if (result.getResultCode() == RESULT_OK) {
         Intent intent = result.getData();
         // The extras are checked below in a fixed order and the method stops at the first
         // failure, so a disconnected device reports only that, even if other extras are also
         // missing.
         String errorCode = intent != null ? intent.getStringExtra("DNC") : null;
         String dnr = intent != null ? intent.getStringExtra("DNR") : null;
         String deviceInfo = intent != null ? intent.getStringExtra("DEVICE_INFO") : null;
         String rdServiceInfo = intent != null ? intent.getStringExtra("RD_SERVICE_INFO") : null;

         // Handle device status errors
         if (errorCode != null) {
            Snackbar.make(activity.rootLayout, "Device not connected", Snackbar.LENGTH_LONG).show();
            return;
         }

         if (dnr != null) {
            Snackbar.make(activity.rootLayout, "Device not registered", Snackbar.LENGTH_LONG).show();
            return;
         }

         // Handle RD Service info validation
         if (rdServiceInfo == null || rdServiceInfo.length() == 0) {
            Snackbar.make(activity.rootLayout, "RD Info empty", Snackbar.LENGTH_LONG).show();
            return;
         }


         PidXmlParser rdServiceParser = new PidXmlParser();
         Object deviceStatus = rdServiceParser.parseRdService(rdServiceInfo);
         // A null parse of the RD service info is read as a device that is not ready.
         if (deviceStatus == null) {
            Snackbar.make(activity.rootLayout,
                    "Device not connected! Please confirm",
                    Snackbar.LENGTH_LONG).show();
            return;
         }


         // Handle device info
         if (!activity.isValidString(deviceInfo)) {
            Snackbar.make(activity.rootLayout, "Device info not found", Snackbar.LENGTH_LONG).show();
            return;
         } else {
            PidXmlParser deviceInfoParser = new PidXmlParser();
            activity.deviceInfo = deviceInfoParser.parseDeviceInfo(deviceInfo);

         }

         // Configure and launch PID options
         PidOptions pidOptions = new PidOptions();
         pidOptions.fing = "1";
         pidOptions.iris = "0";
         pidOptions.face = "0";
         pidOptions.ci = "1";
         pidOptions.timeOut = "15000";
         pidOptions.posh = "";
         pidOptions.env = "P";

         String pidOption = "";

         // eKYC takes a hand-written PID options XML for each RD service package; a null package,
         // or one with no case, leaves pidOption empty, so no capture is launched.
         if (activity.ekycRequested) {
            String rdServicePackage = activity.selectedDevice.getRdservicepackage();
            if (rdServicePackage != null) {
               switch(rdServicePackage) {
                  case  "com.scl.rdservice":
                     pidOptions.ci = "UNKNOWN";
                     pidOption = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                     break;
                  case  "com.mantra.rdservice":
                     pidOption = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"  /></PidOptions>";
                     break;
                  case  "com.secugen.rdservice":
                     pidOption = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" format=\"0\" timeout=\"10000\" pidVer=\"2.0\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"LEFT_THUMB\"  /></PidOptions>";
                     break;
                  case  "com.tatvik.bio.tmf20":
                     pidOptions.ci = "UNKNOWN";
                     pidOption = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                     break;
                  case  "com.nextbiometrics.rdservice":
                     pidOption = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" format=\"0\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" pidVer=\"2.0\"/><Demo></Demo><CustOpts></CustOpts></PidOptions>";
                     break;
                  case  "com.evolute.rdservice":
                     pidOption = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>";
                     break;
                  case  "com.acpl.registersdk":
                     pidOption = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                     break;
                  // An empty package name gets its own template.
                  case  "":
                     pidOption = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver=\"1.0\" ><Opts fCount=\"1\" fType=\"2\"  format=\"0\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"Unknown\" env=\"P\"/></PidOptions>";
                     break;
               }
            }
         } else if (activity.aepsRequested) {
            // String.valueOf never yields null, so the length check below always has a string to
            // test.
            pidOption = String.valueOf(activity.selectedDevice.getRequestaeps());
         } else if (activity.twoFaRequested) {
            pidOption = String.valueOf(activity.selectedDevice.getRequest2fa());
         }

         // Shows the chosen options, or clears the text when none were chosen.
         activity.debugText.setText(pidOption);
         // Capture runs only when some options were produced; otherwise the flow stops here with
         // no message.
         if (pidOption.length() > 0) {
            Intent captureIntent = new Intent() ;
            captureIntent.setAction(AepsIntents.INSTANCE.getCaptureAction()) ;
            captureIntent.putExtra("PID_OPTIONS", pidOption) ;

            // The RD service's capture reply arrives in handlePidDataResult.
            activity.pidDataLauncher.launch(captureIntent);
         }
      }
   }

   public static final void handlePidDataResult(ScanDataActivity activity, ActivityResult result) {
      if (result.getResultCode() == RESULT_OK) {
         Intent data = result.getData();
         String pidXml = data != null ? data.getStringExtra("PID_DATA") : null;


         PidXmlParser parser = new PidXmlParser();
         // May be given null when PID_DATA is missing; a null result is reported as a failed
         // capture.
         CaptureResponse captureResponse = parser.parseCaptureResponse(pidXml);
         if (captureResponse != null) {
            // Validate required fields
            String sessionKey = captureResponse.getSessionKey();
            String hmac =  captureResponse.getHmac();
            String pidData =  captureResponse.getPiddata();

            // Session key, HMAC and PID data must each hold a non-blank character; if any fails,
            // the RD service's own error text is shown instead of a fixed message.
            if (!activity.isValidString(sessionKey) || !activity.isValidString(hmac) || !activity.isValidString(pidData)) {
               Snackbar.make(
                       activity.rootLayout,
                       captureResponse.errInfo,

                       Snackbar.LENGTH_LONG
               ).show();
               return;
            }

            // Convert to JSON and create result
            captureResponse.raw = PidXmlParser.extractRaw(pidXml);
            Gson gson = new Gson();
            activity.finishWithSuccess(gson.toJson(captureResponse));
         } else {
            // Invalid PID XML
            Snackbar.make(
                    activity.rootLayout,
                    "Retry! Capture Failed",
                    Snackbar.LENGTH_LONG
            ).show();
         }
      }
   }

   public static final void handleFaceResult(ScanDataActivity activity, ActivityResult result){
      // Logs the reply intent before any check, cancelled results included.
      Log.d("ScanFaceDataActivity = ", String.valueOf(result.getData()));
      Intent data = result.getData();
      String captureResponse = data !=null ? data.getStringExtra("response"):null ;

      if(result.getResultCode() == RESULT_OK){
         if(captureResponse != null && !captureResponse.equals("")){
            try{
               // Success is judged by the errCode="0" substring alone, and the response string is
               // returned unparsed, unlike the finger path, which returns JSON.
               if(captureResponse.contains("errCode=\"0\"")){
                  activity.finishWithSuccess(captureResponse);
               }else{
                  Snackbar.make(
                          activity.rootLayout,
                          "Retry! Capture Failed",
                          Snackbar.LENGTH_LONG
                  ).show();
               }
            }catch(Exception e){
               Snackbar.make(
                       activity.rootLayout,
                       "Retry! Capture Failed",
                       Snackbar.LENGTH_LONG
               ).show() ;
            }

         }else{
            Snackbar.make(
                    activity.rootLayout,
                    "Retry! Capture Failed",
                    Snackbar.LENGTH_LONG
            ).show() ;
         }
      }else{
         // A cancelled or failed face capture also shows the retry message, unlike the finger
         // path, which stays silent on a non-OK result.
         Snackbar.make(
                 activity.rootLayout,
                 "Retry! Capture Failed",
                 Snackbar.LENGTH_LONG
         ).show() ;
      }
   }

   /**
    * Dismisses the loading dialog on both branches; when the package is missing it opens the store
    * page for it and returns false, so no capture starts.
    */
   private boolean ensureRdServiceInstalled() {
      // A null package name becomes the text "null" and is looked up under that name.
      if (!isPackageInstalled(this , String.valueOf(this.selectedDevice.getRdservicepackage()))){
         this.dismissLoading();
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse("market://details?id=" + selectedDevice.getRdservicepackage()));
         startActivity(intent);
         return false ;
      } else {
         this.dismissLoading();
         return true ;
      }
   }

   private boolean isPackageInstalled(Context context, String packageName) {
      try {
         // Only whether the lookup throws matters; the returned info is not used.
         context.getPackageManager().getPackageInfo(packageName,  PackageManager.GET_ACTIVITIES);
         return true;
      } catch (PackageManager.NameNotFoundException exception) {
         return false;
      }
   }

   private final void startFaceCapture() {
      String request = null;
      captureType = "FACE";
      // Checks eKYC, then 2FA, then AePS, while the finger path checks AePS before 2FA, so with
      // several flags set the two paths can pick different request types.
      if (this.ekycRequested) {
         AepsDeviceList device = this.selectedDevice;
         request = String.valueOf(device.getRequestekyc());
      } else if (this.twoFaRequested) {
         AepsDeviceList device = this.selectedDevice;
         request = String.valueOf(device.getRequest2fa());
      } else if (this.aepsRequested) {
         AepsDeviceList device = this.selectedDevice;
         request = String.valueOf(device.getRequestaeps());
      } else {
         request = "";
      }

      dismissLoading();
      // If no app handles the face capture action, launch throws ActivityNotFoundException and the
      // store page for the selected package opens instead.
      try {
         Intent intent = new Intent() ;
         intent.setAction(AepsIntents.INSTANCE.getFaceCaptureAction()) ;
         intent.putExtra("request", request) ;

         faceCaptureLauncher.launch(intent);

      } catch (ActivityNotFoundException exception) {
         Intent openStore = new Intent("android.intent.action.VIEW");
         openStore.setData(Uri.parse("market://details?id=" + this.selectedDevice.getRdservicepackage()));
         this.startActivity(openStore);
      }

   }

   private void startFingerCapture() {
      captureType = "FINGER";
      Intent intent = new Intent() ;
      // Starts with a device-info request, not a capture; handleFingerResult checks the reply and
      // then launches the capture itself.
      intent.setAction(AepsIntents.INSTANCE.getDeviceInfoAction()) ;
      dismissLoading();
      fingerCaptureLauncher.launch(intent);
   }

   /**
    * Always returns RESULT_OK (-1) and finishes; status, data and capture type travel as extras
    * under the keys from AepsIntents.Keys.
    */
   private final void finishWithResult(String status, String captureData) {
      Intent resultIntent = new Intent();
      AepsIntents.Keys keys = AepsIntents.Keys.INSTANCE;
      resultIntent.putExtra(keys.getStatusKey(), status);
      resultIntent.putExtra(keys.getDataKey(), captureData);
      resultIntent.putExtra(keys.getCaptureTypeKey(), this.captureType);
      this.setResult(RESULT_OK, resultIntent);
      this.finish();
   }

   private final void finishWithSuccess(String captureData) {
      this.finishWithResult("SUCCESS", captureData);
   }

   // Trims leading and trailing characters up to ' ' and checks that something remains.
   private final boolean isValidString(String value) {
      if (value != null) {
         int startIndex = 0;
         int endIndex = value.length() - 1;
         boolean startFound = false;

         // Walks in from the left until a char above ' ' appears, then in from the right: for "
         // ab " startIndex stops at 2 and endIndex at 3, giving "ab"; for "   " startIndex passes
         // endIndex and nothing is left.
         while(startIndex <= endIndex) {
            int index = !startFound ? startIndex : endIndex;
            char c = value.charAt(index);
            boolean match = c <= ' ';
            if (!startFound) {
               if (!match) {
                  startFound = true;
               } else {
                  ++startIndex;
               }
            } else {
               if (!match) {
                  break;
               }
               --endIndex;
            }
         }

         // When every char was blank, startIndex equals endIndex + 1, so the substring is empty
         // and the method returns false.
         String trimmed = value.subSequence(startIndex, endIndex + 1).toString();
         return trimmed.length() != 0;
      } else {
         return false;
      }
   }

   @Override
   public void onCreate( Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Edge-to-edge setup
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      // Static content
      this.setContentView(ResLayout.activity_scan_data);
      // With decor fitting turned off, the content view is padded by the system bar insets so the
      // layout is not drawn under the status or navigation bars.
      View content = this.findViewById(android.R.id.content);
      ViewCompat.setOnApplyWindowInsetsListener(content, new OnApplyWindowInsetsListener() {
         @Override
         public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            Insets navigationTypes = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(navigationTypes.left, navigationTypes.top, navigationTypes.right, navigationTypes.bottom);
            return insets;
         }
      });

      // Views
      rootLayout = (ConstraintLayout) this.findViewById(ResId.rootLayout);

      ImageView cancelButton = (ImageView)this.findViewById(ResId.cancelButton);
      cancelButton.setOnClickListener((view) -> {
         ScanDataActivity.onCancelClicked(ScanDataActivity.this, view);
      });

      // Missing extras default to false; with no flag set, the finger path ends with no options
      // and the face path sends an empty request.
      aepsRequested = getIntent().getBooleanExtra("requestaeps" , false) ;
      ekycRequested = getIntent().getBooleanExtra("requestekyc" , false) ;
      twoFaRequested = getIntent().getBooleanExtra("request2fa" , false) ;

      LoadingDialog.Companion companion = LoadingDialog.Companion;
      String message = this.getString(ResString.scanning);
      // Created once here and reused for every device tap.
      loadingDialog = companion.newInstance(message);

      // TypeToken keeps the generic element type, so Gson builds AepsDeviceList items rather than
      // maps.
      Type type = new TypeToken<ArrayList<AepsDeviceList>>() {}.getType();
      Gson gson = new Gson();
      // A missing device-list extra becomes the text "null", which Gson parses to a null list.
      String deviceJson = String.valueOf(getIntent().getStringExtra(AepsIntents.Keys.INSTANCE.getDeviceListKey()));
      ArrayList<AepsDeviceList> deviceList = gson.fromJson(deviceJson , type) ;

      AepsDeviceAdapter adapter = new AepsDeviceAdapter(this, deviceList, this);
      View debug = this.findViewById(ResId.debugText);
      this.debugText = (TextView)debug;

      RecyclerView recyclerView = (RecyclerView)this.findViewById(ResId.deviceList);
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setAdapter(adapter);

   }

   @Override
   public void onDeviceClicked( AepsDeviceList device) {
      this.selectedDevice = device;
      LoadingDialog dialog = this.loadingDialog;

      // Shown before the branch; each path dismisses it before its RD service starts (the finger
      // path through ensureRdServiceInstalled and startFingerCapture).
      dialog.show(this.getSupportFragmentManager(), "loadingDialog");
      try {
         // Only the face RD package takes the face path; every other package is treated as a
         // fingerprint RD service.
         boolean isFaceRd = "in.gov.uidai.facerd".equals(this.selectedDevice.getRdservicepackage());
         if (isFaceRd) {
            this.startFaceCapture();
         } else {
            boolean installed = this.ensureRdServiceInstalled();
            if (installed) {
               this.startFingerCapture();
            }
         }
      } catch (ActivityNotFoundException exception) {
         // Launch failures from the finger path land here; the exception message is shown and the
         // install check runs again, which may open the store page.
         Snackbar.make(this.rootLayout, String.valueOf(exception.getMessage()), Snackbar.LENGTH_LONG).show();
         this.ensureRdServiceInstalled();
      }

   }

   public final void dismissLoading() {
      LoadingDialog dialog = this.loadingDialog;
      // The null check covers a call made before onCreate has built the dialog.
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
