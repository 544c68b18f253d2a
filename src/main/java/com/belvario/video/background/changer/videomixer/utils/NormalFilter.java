package com.belvario.video.background.changer.videomixer.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The plain filter: leaves the image as it is. */
public class NormalFilter extends GPUImageFilter {
}
