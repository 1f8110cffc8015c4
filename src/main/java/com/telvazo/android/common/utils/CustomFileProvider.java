package com.telvazo.android.common.utils;

import app.support.Intrinsics;

import android.net.Uri;

import androidx.core.content.FileProvider;

public final class CustomFileProvider extends FileProvider {
  @Override
  public final String getType(Uri uri) {
    // The uri is only checked, never read, so the type cannot vary per file.
    Intrinsics.checkNotNullParameter(uri, "uri");
    // every shared file is reported as a JPEG image
    return "image/jpeg";
  }
}
