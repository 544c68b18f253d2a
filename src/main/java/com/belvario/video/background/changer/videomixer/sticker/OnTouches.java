package com.belvario.video.background.changer.videomixer.sticker;

/** Touch callbacks of a sticker; the editor registers an empty one. */
public interface OnTouches {
}
