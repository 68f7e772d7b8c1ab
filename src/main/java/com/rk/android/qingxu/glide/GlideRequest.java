/*
 * Adds typed, chainable option setters to k. Each setter checks the value from b(): if it is a
 * GlideOptions, the matching GlideOptions method is called on it directly; if not, a new
 * GlideOptions is created, the requestOptions field is applied to it, and the setting is added
 * there. Either way the result is stored back in requestOptions and this same request is returned.
 * Because every setter reassigns that field, calls take effect in the order made, and each later
 * setter starts from the options the earlier ones left. The a(...), b(...) and clone overrides
 * pass their work to k and only narrow the return type to GlideRequest, so a chain can mix k calls
 * with the setters here. Both constructors are package-private, so code outside this package
 * cannot create a GlideRequest directly.
 */
package com.rk.android.qingxu.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.f;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.m;
import com.bumptech.glide.request.g;

import java.io.File;
import java.net.URL;

/**资源请求封装：设置请求参数的方法返回本对象，以方便链式调用。
 * 请求参数不是GlideOptions时，先包装为GlideOptions再设置。
 * */
public class GlideRequest<TranscodeType> extends k<TranscodeType> 
	 implements Cloneable {

	 /**
	  * Builds a request of the given transcode class from an existing k. a() below uses it to
	  * derive a File-typed request from this one.
	  */
	 GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
	      @NonNull k<?> requestBuilder) {
	    super(transcodeClass, requestBuilder);
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> setSkipMemoryCache(
	      boolean skipMemoryCache) {
	    // The cast happens only when b() already yields a GlideOptions, so the GlideOptions-only
	    // method can be called on it without wrapping.
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).
	          setSkipMemoryCache(skipMemoryCache);
	    } else {
	      // Otherwise the current requestOptions field is applied to a fresh GlideOptions first,
	      // so the new setting is layered on top of the options already held rather than replacing
	      // them.
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).setSkipMemoryCache(skipMemoryCache);
	    }
	    // Returning this rather than a new request is what lets the calls be chained on one
	    // object.
	    return this;
	  }

	  /**
	   * Uses the same branch-and-store pattern as setSkipMemoryCache, and the boolean is passed on
	   * unchanged.
	   */
	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> setOnlyRetrieveFromCache(
	      boolean onlyRetrieveFromCache) {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).
	          setOnlyRetrieveFromCache(onlyRetrieveFromCache);
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).setOnlyRetrieveFromCache(onlyRetrieveFromCache);
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> setPlaceholderResource(
	      @DrawableRes int resourceId) {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).
	          setPlaceholderResource(resourceId);
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).setPlaceholderResource(resourceId);
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> setMaxAttempts(@IntRange(from = 0) int maxAttempts) {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).setMaxAttempts(maxAttempts);
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).setMaxAttempts(maxAttempts);
	    }
	    return this;
	  }

	  /**
	   * The argument-free shape setters from here to optionalCircleCrop share one pattern; only
	   * the GlideOptions method name changes.
	   */
	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> useCenterCrop() {
	    // Both branches must call the same GlideOptions method. If they differed, the result would
	    // depend on whether b() already held a GlideOptions.
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).useCenterCrop();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).useCenterCrop();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> useFitCenter() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).useFitCenter();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).useFitCenter();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> useCenterInside() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).useCenterInside();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).useCenterInside();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> useCircleCrop() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).useCircleCrop();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).useCircleCrop();
	    }
	    return this;
	  }

	  /**
	   * Wraps exactly as useCenterCrop does; the only difference is which GlideOptions method
	   * runs.
	   */
	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> useCenterCropBounded() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).useCenterCropBounded();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).useCenterCropBounded();
	    }
	    return this;
	  }

	  /**
	   * The optional* group mirrors the use* group above and uses the same branch logic, calling
	   * the optional variants on GlideOptions.
	   */
	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> optionalCenterCrop() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).optionalCenterCrop();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).optionalCenterCrop();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> optionalCenterInside() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).optionalCenterInside();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).optionalCenterInside();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> optionalFitCenter() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).optionalFitCenter();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).optionalFitCenter();
	    }
	    return this;
	  }

	  @CheckResult
	  @NonNull
	  public GlideRequest<TranscodeType> optionalCircleCrop() {
	    if (b() instanceof GlideOptions) {
	      requestOptions = ((GlideOptions) b()).optionalCircleCrop();
	    } else {
	      requestOptions = new GlideOptions()
	          .apply(requestOptions).optionalCircleCrop();
	    }
	    return this;
	  }

	
	 /**
	  * Binds the request to f, l, the transcode class and an Android Context, and passes all four
	  * to k unchanged.
	  */
	 GlideRequest(@NonNull f glide, @NonNull l requestManager,
		      @NonNull Class<TranscodeType> transcodeClass,
		      @NonNull Context context) {
		    super(glide, requestManager, transcodeClass, context);
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setThumbnailMultiplier(
		      @FloatRange(from = 0, to = 1) float multiplier) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setThumbnailMultiplier(multiplier);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setThumbnailMultiplier(multiplier);
		    }
		    return this;
		  }

		  /**
		   * Narrows k's clone result so a copied request keeps the setters of this class. The cast
		   * throws ClassCastException at run time if super.clone() returns something other than a
		   * GlideRequest.
		   */
		  @Override
		  @CheckResult
		  public GlideRequest<TranscodeType> clone() {
		    return (GlideRequest<TranscodeType>) super.clone();
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setPlaceholderDrawable(
		      @Nullable Drawable drawable) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).
		          setPlaceholderDrawable(drawable);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setPlaceholderDrawable(drawable);
		    }
		    return this;
		  }

		  /**
		   * Handles null the same way as setPlaceholderDrawable: the argument goes straight to
		   * GlideOptions.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setFallbackDrawable(
		      @Nullable Drawable drawable) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setFallbackDrawable(drawable);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setFallbackDrawable(drawable);
		    }
		    return this;
		  }

		  /**
		   * Neither dimension is range-checked here. For example, setOverrideSize(0, -1) passes
		   * both values on unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setOverrideSize(int width, int height) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).
		          setOverrideSize(width, height);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setOverrideSize(width, height);
		    }
		    return this;
		  }

		  /**
		   * Uses the same wrap-or-call pattern with no argument.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> disallowTransform() {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).disallowTransform();
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).disallowTransform();
		    }
		    return this;
		  }

		  /**
		   * A null drawable is passed to GlideOptions unchanged, as with the other drawable
		   * setters.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setErrorDrawable(@Nullable Drawable drawable) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setErrorDrawable(drawable);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setErrorDrawable(drawable);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setFallbackResource(
		      @DrawableRes int resourceId) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).
		          setFallbackResource(resourceId);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setFallbackResource(resourceId);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setErrorResource(int resourceId) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setErrorResource(resourceId);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setErrorResource(resourceId);
		    }
		    return this;
		  }

		  /**
		   * Uses the same wrap-or-call pattern with no argument.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> disableAnimation() {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).disableAnimation();
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).disableAnimation();
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setErrorResourceId(@DrawableRes int errorResourceId) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setErrorResourceId(errorResourceId);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setErrorResourceId(errorResourceId);
		    }
		    return this;
		  }

		  /**
		   * The boolean is passed to GlideOptions unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setAllowHardwareConfig(boolean allowHardwareConfig) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setAllowHardwareConfig(allowHardwareConfig);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setAllowHardwareConfig(allowHardwareConfig);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setTransformation(
		      @NonNull i<Bitmap> transformation) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setTransformation(transformation);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setTransformation(transformation);
		    }
		    return this;
		  }

		  /**
		   * Because the method is generic in T, the Class and the i must agree on one type at
		   * compile time. T is bound per call and is unrelated to TranscodeType.
		   */
		  @CheckResult
		  @NonNull
		  public <T> GlideRequest<TranscodeType> setTransformationFor(
		      @NonNull Class<T> resourceClass, @NonNull i<T> transformation) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).
		          setTransformationFor(resourceClass, transformation);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions)
		          .setTransformationFor(resourceClass, transformation);
		    }
		    return this;
		  }

		  /**
		   * This override, the b overload below and the a overloads further down only cast k's
		   * result. Returning GlideRequest lets the option setters of this class follow them in a
		   * chain.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> b(
		      @Nullable com.bumptech.glide.request.f<TranscodeType> requestListener) {
		    return (GlideRequest<TranscodeType>) super.b(requestListener);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> b(@Nullable k<TranscodeType> thumbnailRequest) {
		    return (GlideRequest<TranscodeType>) super.b(thumbnailRequest);
		  }

		  /**
		   * The new GlideRequest is seeded from this one through the first constructor, and k.q is
		   * then passed to an a overload. That overload must be one declared here returning
		   * GlideRequest, or the return would not type-check.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  protected GlideRequest<File> a() {
		    return new GlideRequest<>(File.class, this).a(k.q);
		  }

		  /**
		   * The boolean is passed on unchanged through the usual branch.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setCacheable(boolean cacheable) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setCacheable(cacheable);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setCacheable(cacheable);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setDiskCacheStrategy(@NonNull h strategy) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setDiskCacheStrategy(strategy);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setDiskCacheStrategy(strategy);
		    }
		    return this;
		  }

		  /**
		   * The Priority is passed to GlideOptions unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setPriority(@NonNull Priority priority) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setPriority(priority);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setPriority(priority);
		    }
		    return this;
		  }

		  /**
		   * setTheme accepts null; the value goes to GlideOptions as is.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setTheme(@Nullable Resources.Theme theme) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setTheme(theme);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setTheme(theme);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setOption(@NonNull com.bumptech.glide.load.c_2 option) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setOption(option);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setOption(option);
		    }
		    return this;
		  }

		  /**
		   * The shared T ties the value's type to the option's type parameter, so a mismatched
		   * pair fails to compile instead of failing at run time.
		   */
		  @CheckResult
		  @NonNull
		  public <T> GlideRequest<TranscodeType> setOptionValue(
		      @NonNull com.bumptech.glide.load.e_2<T> option, @NonNull T value) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setOptionValue(option,
		          value);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setOptionValue(option, value);
		    }
		    return this;
		  }

		  /**
		   * The Class is passed to GlideOptions unchanged, with no check that it fits
		   * TranscodeType.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setResourceClass(@NonNull Class<?> resourceClass) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setResourceClass(resourceClass);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setResourceClass(resourceClass);
		    }
		    return this;
		  }

		  /**
		   * The compression format is passed on unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setCompressFormat(@NonNull Bitmap.CompressFormat format) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setCompressFormat(format);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setCompressFormat(format);
		    }
		    return this;
		  }

		  /**
		   * The 0 to 100 range is a lint hint only. setQuality(150) is passed on unchanged, just
		   * as setQuality(80) is.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setQuality(
		      @IntRange(from = 0, to = 100) int quality) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setQuality(quality);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setQuality(quality);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setFrameTime(@IntRange(from = 0) long frameTimeMicros) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setFrameTime(frameTimeMicros);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setFrameTime(frameTimeMicros);
		    }
		    return this;
		  }

		  /**
		   * The DecodeFormat is passed on unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setDecodeFormat(@NonNull DecodeFormat format) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setDecodeFormat(format);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setDecodeFormat(format);
		    }
		    return this;
		  }

		  /**
		   * The DownsampleStrategy is passed on unchanged.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> setDownsampleStrategy(
		      @NonNull DownsampleStrategy strategy) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).setDownsampleStrategy(strategy);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).setDownsampleStrategy(strategy);
		    }
		    return this;
		  }

		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> applyTransformations(@NonNull i<Bitmap>... transforms) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).applyTransformations(transforms);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).applyTransformations(transforms);
		    }
		    return this;
		  }
		  
		  /**
		   * A single-transformation form that calls a separate GlideOptions method from the
		   * varargs version above.
		   */
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> applyTransformation(@NonNull i<Bitmap> transforms) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).applyTransformation(transforms);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).applyTransformation(transforms);
		    }
		    return this;
		  }
		  
		  /**
		   * Pairs a resource class with an i of the same T, just as setTransformationFor does, and
		   * calls a different GlideOptions method.
		   */
		  @CheckResult
		  @NonNull
		  public <T>  GlideRequest<TranscodeType> applyTransformationFor(@NonNull Class<T> resourceClass,
		      @NonNull i<T> transition) {
		    if (b() instanceof GlideOptions) {
		      requestOptions = ((GlideOptions) b()).applyTransformationFor(resourceClass,transition);
		    } else {
		      requestOptions = new GlideOptions()
		          .apply(requestOptions).applyTransformationFor(resourceClass, transition);
		    }
		    return this;
		  }

		  /**
		   * Hands the g options to k and narrows the result. The setters above then work on
		   * whatever requestOptions holds after this call.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@NonNull g requestOptions) {
		    return (GlideRequest<TranscodeType>) super.a(requestOptions);
		  }

		  /**
		   * The wildcard m<?, ? super TranscodeType> accepts options written for TranscodeType or
		   * any of its supertypes.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(
		      @NonNull m<?, ? super TranscodeType> transitionOptions) {
		    return (GlideRequest<TranscodeType>) super.a(transitionOptions);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(
		      @Nullable com.bumptech.glide.request.f<TranscodeType> listener) {
		    return (GlideRequest<TranscodeType>) super.a(listener);
		  }

		  @Override
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable k<TranscodeType> thumbnailRequest) {
		    return (GlideRequest<TranscodeType>) super.a(thumbnailRequest);
		  }

		  @SafeVarargs
		  @Override
		  @CheckResult
		  @NonNull
		  public final GlideRequest<TranscodeType> a(
		      @Nullable k<TranscodeType>... thumbnails) {
		    return (GlideRequest<TranscodeType>) super.a(thumbnails);
		  }

		  /**
		   * This multiplier goes to k, unlike setThumbnailMultiplier, which stores its value in
		   * the options object.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(float sizeMultiplier) {
		    return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
		  }

		  /**
		   * The typed overloads that follow let a String, Uri, File, Integer or byte[] bind to its
		   * own k method instead of a(Object). Java picks the most specific overload at compile
		   * time, so a bare a(null) does not compile; cast the null to choose one.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable Object model) {
		    return (GlideRequest<TranscodeType>) super.a(model);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable Bitmap bitmap) {
		    return (GlideRequest<TranscodeType>) super.a(bitmap);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
		    return (GlideRequest<TranscodeType>) super.a(drawable);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable String string) {
		    return (GlideRequest<TranscodeType>) super.a(string);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
		    return (GlideRequest<TranscodeType>) super.a(uri);
		  }

		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable File file) {
		    return (GlideRequest<TranscodeType>) super.a(file);
		  }

		  /**
		   * The overload takes Integer rather than int, so null is accepted. Java tries widening
		   * before boxing, so a plain int such as a(7) binds to a(float) above; pass
		   * Integer.valueOf(7) to reach this overload.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
		    return (GlideRequest<TranscodeType>) super.a(resourceId);
		  }

		  @Deprecated
		  @Override
		  @CheckResult
		  public GlideRequest<TranscodeType> a(@Nullable URL url) {
		    return (GlideRequest<TranscodeType>) super.a(url);
		  }

		  /**
		   * The byte array is passed to k as given, and null is allowed by the annotation.
		   */
		  @Override
		  @CheckResult
		  @NonNull
		  public GlideRequest<TranscodeType> a(@Nullable byte[] model) {
		    return (GlideRequest<TranscodeType>) super.a(model);
		  }

}
