// Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud); the app passes null.
package com.iflytek.cloud;

/**
 * No onInit here, unlike iFlytek's InitListener.
 */
public interface InitListener {
}
