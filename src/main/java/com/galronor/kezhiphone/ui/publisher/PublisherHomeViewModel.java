/*
 * Holds no state; PublisherHomeFragment binds one instance to its layout.
 */
package com.galronor.kezhiphone.ui.publisher;

/**
 * publisher ViewModel
 */
public class PublisherHomeViewModel {
    public PublisherHomeViewModel() {
    }
}
