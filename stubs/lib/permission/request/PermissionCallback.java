// Stand-in for the permission-request library's lib.permission.request.PermissionCallback (not
// served): the outcome of one PermissionRequester.request.
package lib.permission.request;

import java.util.List;

public interface PermissionCallback {

    /** @param allRight true when every asked permission is granted */
    void onGranted(List<String> permissions, boolean allRight);

    /** @param hasForever true when some permission was refused with "don't ask again" */
    void onDenied(List<String> permissions, boolean hasForever);
}
