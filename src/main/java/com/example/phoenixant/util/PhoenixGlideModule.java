package com.example.phoenixant.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 注解处理器据此在本包生成 GlideApp
 */
@GlideModule
public final class PhoenixGlideModule extends AppGlideModule {
}
