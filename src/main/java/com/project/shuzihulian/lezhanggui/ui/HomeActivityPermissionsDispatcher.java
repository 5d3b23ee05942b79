/*
 * Decides whether HomeActivity may run RequestCamera, based on four runtime permissions.
 * RequestCameraWithPermissionCheck calls RequestCamera at once when all four are held. Otherwise
 * it either hands CancelRequestCamera a request object, so the activity can explain first and then
 * proceed or cancel, or it opens the system dialog directly. Both ways of asking use the same
 * permission array and request code, so a single result handler covers both paths. The system's
 * answer must be passed back through onRequestPermissionsResult, which picks RequestCamera or one
 * of the two refusal handlers.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  /**
   * The only code onRequestPermissionsResult acts on; any other request code falls through with no
   * effect.
   */
  private static final int REQUEST_REQUESTCAMERA = 0;

  /**
   * RequestCamera runs directly only when every one of these four is already held.
   */
  private static final String[] PERMISSION_REQUESTCAMERA = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.READ_PHONE_STATE"};

  /**
   * The subset that is rechecked after a refusal. If both of these are held while another result
   * was refused, no handler runs at all.
   */
  private static final String[] PERMISSION_SHOWDENIEDFORCAMERA = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"};

  private HomeActivityPermissionsDispatcher() {
  }

  static void RequestCameraWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERA)) {
      target.RequestCamera();
    } else {
      // A missing permission with a pending rationale gives the activity a request object instead
      // of the system dialog, so it can explain before asking.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
        target.CancelRequestCamera(new HomeActivityRequestCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
      }
    }
  }

  /**
   * Must be forwarded from HomeActivity's onRequestPermissionsResult. RequestCamera runs only when
   * every result is a grant; a refused camera or location permission (the ones the handlers'
   * annotations list) goes to the denied handler, or to the never-ask handler when the system will
   * no longer ask.
   */
  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.RequestCamera();
      } else if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWDENIEDFORCAMERA)) {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWDENIEDFORCAMERA)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a pending explanation does not keep a finished activity alive;
   * both methods do nothing once it is gone.
   */
  private static final class HomeActivityRequestCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<HomeActivity> weakTarget;

    private HomeActivityRequestCameraPermissionRequest(HomeActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same array and code as the direct request, so the answer reaches
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
    }

    @Override
    public void cancel() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling counts as a denial without asking the system.
      target.showDeniedForCamera();
    }
  }
}
