package com.belvario.video.background.changer.videomixer.utils;

/** The plain filter: leaves the image as it is. */
public class NormalFilter extends e.a.a.a.a.h_2 {
}
