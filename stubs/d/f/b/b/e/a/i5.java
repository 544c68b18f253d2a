// Stand-in for the ads SDK's native ad options parcel.
package d.f.b.b.e.a;

public class i5 {
    public i5(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, k2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
