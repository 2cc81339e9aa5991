// Stand-in for easypermissions' pub.devrel.easypermissions.AfterPermissionGranted (the served
// easypermissions 3.0.0 is built on androidx, and no support-library version is served): marks a
// method without parameters that EasyPermissions runs again once every permission of its request
// code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
