// Stand-in for the ads SDK's initialization status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
