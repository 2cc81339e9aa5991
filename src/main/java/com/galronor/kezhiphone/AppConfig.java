package com.galronor.kezhiphone;

/**
 * The app's settings under the name some screens use; they are AppConfig2's fields.
 */
public class AppConfig extends AppConfig2 {
}
