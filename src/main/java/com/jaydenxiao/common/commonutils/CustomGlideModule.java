/*
 * Empty app-level Glide module whose annotation marks it for Glide's generated API.
 */
package com.jaydenxiao.common.commonutils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
