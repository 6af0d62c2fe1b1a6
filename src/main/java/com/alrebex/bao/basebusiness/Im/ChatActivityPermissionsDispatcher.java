/*
 * Gates five ChatActivity actions behind Android runtime permissions: calling, audio, camera,
 * video recording and storage writing. Each ...WithPermissionCheck method runs its action on the
 * target at once when every permission in its array is already held. Otherwise it asks the system
 * for them under its own request code. The activity has to forward the system's answer to
 * onRequestPermissionsResult, which maps the code back to the action or to one of two denial
 * handlers. The only state is the static request codes and permission arrays.
 */
package com.alrebex.bao.basebusiness.Im;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static members; the target activity is passed into every call and is not kept, so no
 * reference to it outlives a call.
 */
public final class ChatActivityPermissionsDispatcher {
  /**
   * Request codes 1 to 5 must stay distinct, because onRequestPermissionsResult tells pending
   * requests apart by this number alone; they are also switch case labels, so they must remain
   * compile-time constants.
   */
  public static final int REQUEST_CALL = 1;

  public static final String[] PERMISSION_CALL = new String[] {"android.permission.CALL_PHONE"};

  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void callWithPermissionCheck(@NonNull ChatActivity<P, V> target) {
    // If the permission is already granted, call() runs synchronously and no result callback
    // follows for this request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      // Asynchronous: the user's answer arrives later in the activity's
      // onRequestPermissionsResult, and call() only runs if the activity passes that result here
      // with REQUEST_CALL.
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  /**
   * Results are matched only by request code; the permission names are not read back. Any code
   * other than 1 to 5 falls to default and is ignored.
   */
  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void onRequestPermissionsResult(@NonNull ChatActivity<P, V> target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
        // verifyPermissions passes only when every entry in grantResults is granted, so one
        // refusal in a multi-permission request takes the denial path.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.call();
        } else {
          // After a refusal, a false rationale flag means the system will not show the dialog for
          // this permission again, so the never-ask-again handler runs instead of the plain denial
          // handler.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
            target.onCallDeniedNeverAskAgain();
          } else {
            target.onCallDenied();
          }
        }
        break;
      case REQUEST_REQUESTAUDIOPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestAudioPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTAUDIOPERMISSION)) {
            target.onAudioDeniedNeverAskAgain();
          } else {
            target.onAudioDenied();
          }
        }
        break;
      case REQUEST_REQUESTCAMERAPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestCameraPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.onCameraDeniedNeverAskAgain();
          } else {
            target.onCameraDenied();
          }
        }
        break;
      // Video recording asks for audio and camera together; refusing either one counts as denying
      // the whole request.
      case REQUEST_REQUESTVIDEORECORDPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestVideoRecordPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTVIDEORECORDPERMISSION)) {
            target.onVideoRecordPermissionDeniedNeverAskAgain();
          } else {
            target.onVideoRecordPermissionDenied();
          }
        }
        break;
      case REQUEST_REQUESTWRITESTORAGEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestWriteStoragePermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTWRITESTORAGEPERMISSION)) {
            target.onWriteStorageDeniedNeverAskAgain();
          } else {
            target.onWriteStorageDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  public static final int REQUEST_REQUESTAUDIOPERMISSION = 2;

  public static final String[] PERMISSION_REQUESTAUDIOPERMISSION = new String[] {"android.permission.RECORD_AUDIO"};

  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void requestAudioPermissionWithPermissionCheck(@NonNull ChatActivity<P, V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTAUDIOPERMISSION)) {
      target.requestAudioPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTAUDIOPERMISSION, REQUEST_REQUESTAUDIOPERMISSION);
    }
  }

  public static final int REQUEST_REQUESTCAMERAPERMISSION = 3;

  public static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};

  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void requestCameraPermissionWithPermissionCheck(@NonNull ChatActivity<P, V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
      target.requestCameraPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
    }
  }

  public static final int REQUEST_REQUESTVIDEORECORDPERMISSION = 4;

  /**
   * Two entries: hasSelfPermissions passes only when both are held, so holding just one of them
   * still triggers a request for the pair.
   */
  public static final String[] PERMISSION_REQUESTVIDEORECORDPERMISSION = new String[] {"android.permission.RECORD_AUDIO","android.permission.CAMERA"};

  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void requestVideoRecordPermissionWithPermissionCheck(@NonNull ChatActivity<P, V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTVIDEORECORDPERMISSION)) {
      target.requestVideoRecordPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTVIDEORECORDPERMISSION, REQUEST_REQUESTVIDEORECORDPERMISSION);
    }
  }

  public static final int REQUEST_REQUESTWRITESTORAGEPERMISSION = 5;

  public static final String[] PERMISSION_REQUESTWRITESTORAGEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  public static <P extends ChatPresenter<V>, V extends ChatPresenter.IChatView> void requestWriteStoragePermissionWithPermissionCheck(@NonNull ChatActivity<P, V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTWRITESTORAGEPERMISSION)) {
      target.requestWriteStoragePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTWRITESTORAGEPERMISSION, REQUEST_REQUESTWRITESTORAGEPERMISSION);
    }
  }
}
