/*
 * Field-less event that loadPhotoView posts each time Glide delivers a bitmap.
 */
package com.galronor.kezhiphone.base.events;

public class ImageLoadedEvent {
}
