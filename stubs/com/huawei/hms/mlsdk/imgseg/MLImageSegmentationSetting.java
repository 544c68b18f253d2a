// Stand-in for the segmentation SDK's settings; the stand-in analyzer has one mode, so nothing is kept.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;

    public static class Factory {
        /**
         * Type is ignored here; the SDK keeps it.
         */
        public Factory setAnalyzerType(int type) {
            return this;
        }

        public Factory setExact(boolean exact) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
