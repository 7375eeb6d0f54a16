package com.jalrotro.dsx.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Has Glide's annotation processor generate GlideApp here.
 */
@GlideModule
public final class DsxGlideModule extends AppGlideModule {
}
