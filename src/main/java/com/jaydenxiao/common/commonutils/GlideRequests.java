/*
 * Per-lifecycle request manager that hands out GlideRequest builders instead of plain
 * RequestBuilders. as creates each builder directly with this manager, its glide and its context,
 * and the as, load and download overrides cast what the superclass returns, relying on it building
 * through as. setRequestOptions wraps any stored default options that are not already GlideOptions
 * in a new GlideOptions, and the default-option methods return this subtype so calls can chain.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} whose requests are {@link GlideRequest}s and whose options are
 * {@link GlideOptions}.
 *
 * @see RequestManager
 */
public class GlideRequests extends RequestManager {
  /**
   * lifecycle and treeNode tie the requests of this manager to its owner's start, stop and
   * destroy.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Creates a {@link GlideRequest} for the given resource class.
   *
   * @see RequestManager#as(java.lang.Class)
   * @see #asDrawable()
   * @see #asBitmap()
   */
  @Override
  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // glide and context are fields inherited from RequestManager; passing this as the manager lets
    // each request be tracked and cleared with its lifecycle.
    return new GlideRequest<>(glide, /*requestManager=*/ this, resourceClass, context);
  }

  /**
   * @param requestOptions The request options to apply to every load started with this manager.
   * @see RequestManager#applyDefaultRequestOptions(RequestOptions)
   */
  @Override
  @NonNull
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Merges into the current defaults rather than replacing them; synchronized because every
    // later request from this manager reads those defaults.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * @see RequestManager#setDefaultRequestOptions(RequestOptions)
   */
  @Override
  @NonNull
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Replaces the defaults outright, unlike applyDefaultRequestOptions.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * @param requestListener The listener to add.
   * @see RequestManager#addDefaultRequestListener(RequestListener)
   */
  @Override
  @NonNull
  public GlideRequests addDefaultRequestListener(@NonNull RequestListener<Object> requestListener) {
    // The listener gets events from every request this manager starts.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  /**
   * @see RequestManager#asBitmap()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The result is decoded as a Bitmap, so an animated GIF yields only its first frame.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * @see RequestManager#asGif()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    // Sources that are not GIFs fail to load under this class.
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    // Each load overload below starts from this Drawable request.
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * @see RequestManager#load(Bitmap)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * @see RequestManager#load(Drawable)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  /**
   * @see RequestManager#load(String)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    // A null string still returns a builder, and Glide then shows the fallback or error drawable.
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * @see RequestManager#load(Uri)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  /**
   * @see RequestManager#load(File)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  /**
   * @see RequestManager#load(Integer)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  /**
   * @see RequestManager#load(URL)
   */
  @Deprecated
  @Nullable
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  /**
   * @see RequestManager#load(byte[])
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see RequestManager#load(Object)
   */
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see RequestManager#downloadOnly()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    // Fetches the source into the disk cache and yields the cache file without decoding.
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * @see RequestManager#download(Object)
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    // Same as downloadOnly with the model already set.
    return (GlideRequest<File>) super.download(model);
  }

  /**
   * @see RequestManager#asFile()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /**
   * Stores the options as {@link GlideOptions}, wrapping plain {@link RequestOptions} first.
   *
   * @see RequestManager#setRequestOptions(RequestOptions)
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
    // A GlideOptions instance is passed on unchanged, so it keeps its identity and is not wrapped
    // twice.
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // Plain options are copied into a fresh GlideOptions, so later changes to the caller's
      // object do not reach the stored copy.
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }
}
