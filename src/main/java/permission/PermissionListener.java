/*
 * Callback for a permission request: one method signals a grant, the other receives the denied
 * permissions.
 */
package permission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted ();

    void onPermissionDenied(List<String> deniedPermissions);

}
