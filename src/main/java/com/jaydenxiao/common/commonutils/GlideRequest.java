/*
 * Narrows every chained RequestBuilder call so it returns GlideRequest, so a load configured
 * through GlideRequests keeps this type from the first option to the last. Each override delegates
 * to the superclass and casts the result; the cast relies on the superclass returning this builder
 * or a copy with the same runtime class, and a ClassCastException means that no longer holds.
 * Download-only requests are rebuilt through the copy constructor, and GlideRequests creates fresh
 * builders through the four-argument one. No state is held here beyond what RequestBuilder keeps.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * {@link RequestBuilder} whose chained calls all return {@link GlideRequest}.
 *
 * @see RequestBuilder
 * @see GlideRequests
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  // Copy constructor that takes another builder's settings under a new transcode class;
  // getDownloadOnlyRequest uses it to turn this request into a File request.
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Fresh builder bound to one RequestManager; GlideRequests.as calls it so every as and load
  // entry point yields this subtype.
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Builds the {@link File} request used for download-only loads.
   */
  @NonNull
  @CheckResult
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this request's model and options into a File-typed GlideRequest, then layers the
    // download-only options on top; a plain RequestBuilder here would lose the narrowed return
    // type for the rest of the chain.
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * @see RequestBuilder#sizeMultiplier(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Scales the target size by the factor, e.g. 0.5 on a 200x100 target loads at 100x50.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean useUnlimitedSourceGeneratorsPool) {
    // The boolean chooses which of Glide's executor pools runs source loads for this request.
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  /**
   * @see RequestBuilder#useAnimationPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    // The boolean chooses Glide's animation executor pool for this load.
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  /**
   * @see RequestBuilder#onlyRetrieveFromCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true the source is never fetched, so a cache miss ends as a failure and shows the error
    // drawable.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // The strategy decides which of the source and transformed data are written to and read from
    // the disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    // Priority only orders this load against others waiting in Glide's queues.
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Drawable shown while the load runs; null is allowed as annotated.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    // Resource id form of the loading placeholder.
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * @see BaseRequestOptions#fallback(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Shown when the model passed to load is null, in place of the error drawable.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * @see BaseRequestOptions#fallback(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    // Resource id form of the null-model fallback.
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * @see BaseRequestOptions#error(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    // Shown when the load fails.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * @see BaseRequestOptions#error(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    // Resource id form of the failure drawable; error(RequestBuilder) further down starts a second
    // request instead.
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * @see BaseRequestOptions#theme(Resources.Theme)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    // Theme used when resolving resource drawables such as placeholders; null is allowed.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // With true the in-memory cache is neither read nor written for this result; disk caching is
    // set separately through diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Fixed target size in pixels used instead of the view's measured size, e.g. override(300,
    // 200) decodes for a 300x200 box.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * @see BaseRequestOptions#override(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Square shorthand: override(128) acts like override(128, 128).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // Key mixed into the cache key, so changing it forces a fresh load instead of a stale cached
    // entry.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // Adds one typed option; both the option and its value must be non-null per the annotations.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    // Restricts decoding to the given resource class.
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Compression format used when transformed bitmaps are written to the disk cache.
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    // Quality for that encoding, held by the annotation to 0 through 100.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  /**
   * @see BaseRequestOptions#frame(long)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
    // Picks the video frame at this time in microseconds, so 2 seconds is 2000000; the annotation
    // requires it to be non-negative.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    // Preferred bitmap decode format.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Prevents hardware bitmaps, which is needed when the result's pixels are read back.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    // The strategy picks the decode scale relative to the target size.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#timeout(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
    // Timeout for network fetches in milliseconds, non-negative per the annotation.
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  /**
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Optional variant: resource types without a matching transformation load untransformed.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    // Scales to fill the target and crops the overflow, e.g. a 400x200 image into 100x100 scales
    // to 200x100 and trims 50 pixels off each side.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    // Optional form of fitCenter, skipped for resource types it cannot transform.
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    // Scales to fit wholly inside the target keeping the aspect ratio, so 400x200 into 100x100
    // gives 100x50.
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    // Optional form of centerInside.
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    // Like fitCenter but never upscales: a 50x40 image in a 100x100 target stays 50x40.
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /**
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    // Optional form of circleCrop.
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    // Crops to a circle inscribed in the centre-cropped square.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#transform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Single bitmap transformation applied as required.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations applied in order, each to the previous one's output.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#transforms(Transformation[])
   */
  @NonNull
  @CheckResult
  @SuppressWarnings({"unchecked", "varargs"})
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Deprecated alias of the varargs transform; the suppression covers the generic varargs array.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    // Bitmap transformation applied only where it fits the resource type.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Registers the transformation for one resource class without making it required.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Required transformation for one resource class.
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes all transformations, including ones implied by the target view's scale type.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Disables the transition so the result appears at once.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * @see BaseRequestOptions#lock()
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> lock() {
    // Not marked CheckResult because it changes this builder; once locked, further option changes
    // throw unless autoClone is set.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  /**
   * @see BaseRequestOptions#autoClone()
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    // After this, changes on a locked builder act on a copy instead of throwing.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  /**
   * @see RequestBuilder#apply(BaseRequestOptions)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this builder's, with values set in requestOptions taking
    // precedence.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * @see RequestBuilder#transition(TransitionOptions)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Animation used when the resource replaces the placeholder.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * @see RequestBuilder#listener(RequestListener)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces any earlier listeners with this one; null clears them.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * @see RequestBuilder#addListener(RequestListener)
   */
  @Override
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
    // Appends to the listeners instead of replacing them.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * @see RequestBuilder#error(RequestBuilder)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // This request starts only if the main one fails.
    return (GlideRequest<TranscodeType>) super.error(requestBuilder);
  }

  /**
   * @see RequestBuilder#error(Object)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Object object) {
    // Shorthand that builds the failure request from a model.
    return (GlideRequest<TranscodeType>) super.error(object);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
    // Loads alongside the main request; its result shows until the main one finishes.
    return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
  }

  /**
   * @see RequestBuilder#thumbnail(RequestBuilder[])
   */
  @SafeVarargs
  @NonNull
  @Override
  public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... requestBuilder) {
    // Final because @SafeVarargs is allowed only on final, static or private methods.
    return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
  }

  /**
   * @see RequestBuilder#thumbnail(java.util.List)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> requestBuilder) {
    // List form of the multi-thumbnail call.
    return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
  }

  /**
   * @see RequestBuilder#thumbnail(float)
   */
  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Thumbnail from this same load scaled by the multiplier, e.g. 0.1 of a 1000-pixel target is
    // 100 pixels.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * @see RequestBuilder#load(Object)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object o) {
    // The model type is matched at run time against Glide's registered loaders.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  /**
   * @see RequestBuilder#load(Bitmap)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  /**
   * @see RequestBuilder#load(Drawable)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  /**
   * @see RequestBuilder#load(String)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    // A string may name a URL, a file path or a URI.
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * @see RequestBuilder#load(Uri)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  /**
   * @see RequestBuilder#load(File)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * @see RequestBuilder#load(Integer)
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // The annotations allow raw or drawable resource ids.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * @see RequestBuilder#load(URL)
   */
  @Deprecated
  @Nullable
  @Override
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * @see RequestBuilder#load(byte[])
   */
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // Raw encoded image bytes.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  // Gives an independent builder to configure further; the cast relies on the copy keeping this
  // runtime class.
  @NonNull
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
