/*
 * A multi-purpose wrapper whose int kind picks the behaviour each instance provides, with delegate
 * holding the object that behaviour works on. The constructors set kind and build the matching
 * delegate. These include disk and memory caches sized from storage and memory class, a bounded
 * regex cache, and keyboard and window-insets controllers chosen by API level. Others are
 * ContentInfo builders and values, accessibility node providers and a plain HashSet. Interface
 * methods cast delegate to the type their kind expects, so one reached on the wrong kind fails at
 * the cast or at the first use of delegate. Some wrappers nest another CompatWrapper as delegate
 * and forward to it, as matchesRegex does through the regex cache.
 */
package app.libs;

import accessibility.LegacyNodeProvider;
import accessibility.NodeProviderApi26;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Pools;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.util.pool.FactoryPools;

import cache.LruMap;

import compat.ContentBuilder;
import compat.ContentInfoHolder;
import compat.ContentInfoSource;
import compat.InsetsControllerApi20;
import compat.InsetsControllerApi26;
import compat.InsetsControllerApi30;
import compat.KeyboardControllerApi30;

import contentinfo.ContentInfoBuilders;

import engine.CacheProvider;
import engine.DecodeJob;
import engine.EngineJob;
import engine.JobFactory;
import engine.JobListener;
import engine.RegexCache;

import holders.Holder;

import http.Client;
import http.ClientBuilder;
import http.DiskCache;

import images.MemoryCache;

import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loader.DataLoader;
import loader.Loader;
import loader.LoaderConfig;
import loader.LoaderFactory;
import loader.LoaderProvider;

import loaders.WrappedLoader;

import sequence.IterableSource;
import sequence.SourceIterator;

import storage.StorageFactory;

import ui.ViewTask;

import widget.EngineJobFactory;

public class CompatWrapper implements FactoryPools.Factory, MenuBuilder.Callback, LoaderFactory, Encoder, ContentInfoSource, ContentBuilder, IterableSource {
    public static volatile CompatWrapper instance;
    // Selects which of the behaviours this instance provides.
    public final int kind;
    /**
     * Object each kind works on; its type depends on kind and on the constructor used, and the
     * char constructor leaves it null.
     */
    public Object delegate;

    /**
     * Sets only kind, and dummy is not read; delegate stays null, so methods that read it need it
     * assigned first.
     */
    public CompatWrapper(char dummy, int kind) {
        this.kind = kind;
    }

    /**
     * Wraps a platform CollectionInfo under kind 26; passing false means the collection is never
     * marked hierarchical.
     */
    public static CompatWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new CompatWrapper(26, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public ContentInfoHolder build() {
        // Builds the ContentInfo from this kind-21 builder and returns it as a kind-22 wrapper
        // inside a ContentInfoHolder.
        return new ContentInfoHolder(new CompatWrapper(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public Object create() {
        // Pool factory: kind 4 builds a DecodeJob from a JobFactory delegate, and every other kind
        // expects an EngineJobFactory and builds an EngineJob from its four executors, two
        // listeners and pool.
        switch (this.kind) {
            case 4: {
                JobFactory jobFactory = (JobFactory) this.delegate;
                CacheProvider cacheProvider = (CacheProvider) jobFactory.provider;
                Pools.Pool jobPool = (Pools.Pool) jobFactory.pool;
                return new DecodeJob(cacheProvider, jobPool);
            }
            default: {
                EngineJobFactory engineJobFactory = (EngineJobFactory) this.delegate;
                GlideExecutor diskExecutor = (GlideExecutor) engineJobFactory.diskExecutor;
                JobListener jobListener = (JobListener) engineJobFactory.jobListener;
                JobListener resourceListener = (JobListener) engineJobFactory.resourceListener;
                GlideExecutor sourceExecutor = (GlideExecutor) engineJobFactory.sourceExecutor;
                GlideExecutor unlimitedExecutor = (GlideExecutor) engineJobFactory.unlimitedExecutor;
                GlideExecutor animationExecutor = (GlideExecutor) engineJobFactory.animationExecutor;
                Pools.Pool jobPool = (Pools.Pool) engineJobFactory.pool;
                return new EngineJob(diskExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener, resourceListener, jobPool);
            }
        }
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public Iterator iterate(JobFactory source, String key) {
        // Starts the SourceIterator at position 0 with this wrapper as its owner.
        return new SourceIterator(this, source, key, 0);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoBuilders.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    @Override
    public Loader createLoader(LoaderProvider provider) {
        // Kind 13 yields a DataLoader over the LoaderConfig the byte constructor stores; any other
        // kind treats delegate as a nested CompatWrapper and wraps it.
        switch (this.kind) {
            case 13:
                return new DataLoader(1, (LoaderConfig) this.delegate);
            default:
                return new WrappedLoader((CompatWrapper) this.delegate);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The bottom navigation is handled by its listener (app.callbacks.ApiCallback kind 1); this
        // method always returns false.
        return false;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoBuilders.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Streams the InputStream into file through a 64 KiB buffer borrowed from the ArrayPool.
        // It returns true only when every chunk read was written and the file closed without
        // error. The input stream is left open for the caller.
        InputStream inputStream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.delegate;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes an error on close count as failure; the second close in
            // finally then runs on a closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for the
            // tag, and success stays false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            // Returning the buffer in finally keeps the pool balanced whether the copy succeeded
            // or not.
            arrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoBuilders.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    public AccessibilityNodeInfoCompat getEntry(int pos) {
        return null;
    }

    public AccessibilityNodeInfoCompat getFallbackEntry(int pos) {
        return null;
    }

    /**
     * Looks the pattern up under the cache's lock but compiles outside it. Concurrent misses on
     * the same string may therefore each compile, and the later put replaces the earlier entry
     * with an equivalent Pattern.
     */
    public Pattern compilePattern(String pattern) {
        RegexCache cache = (RegexCache) this.delegate;
        Object cached;
        synchronized (cache) {
            cached = ((LruMap) cache.map).get(pattern);
        }
        Pattern compiled = (Pattern) cached;
        if (compiled == null) {
            compiled = Pattern.compile(pattern);
            RegexCache cache2 = (RegexCache) this.delegate;
            synchronized (cache2) {
                ((LruMap) cache2.map).put(pattern, compiled);
            }
        }
        return compiled;
    }

    /**
     * An empty national-number pattern gives false without compiling. Otherwise the pattern,
     * cached by the nested regex wrapper, must match the whole of data. For pattern \d{3} and data
     * 1234, lookingAt succeeds but matches fails, so the result is false.
     */
    public boolean matchesRegex(CharSequence data, PhoneNumberDesc attributeFilter) {
        String pattern = attributeFilter.getNationalNumberPattern();
        if (pattern.length() == 0) {
            return false;
        }
        Matcher matcher = ((CompatWrapper) this.delegate).compilePattern(pattern).matcher(data);
        return matcher.lookingAt() && matcher.matches();
    }

    public boolean onPerformAction(int what, int arg1, Bundle extras) {
        return false;
    }

    @Override
    public String toString() {
        // Only kind 22 prints its ContentInfo; other kinds fall back to Object's class-and-hash
        // form.
        return this.kind != 22 ? super.toString() : "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
    }

    /**
     * Works on a view delegate, such as the kind-23 wrapper the View constructor builds below API
     * 30. A view in edit mode or acting as a text editor takes focus itself; otherwise the root's
     * current focus is used, then the content view. Nothing is posted unless that view's window
     * has focus, and the ViewTask runs later on the view's UI thread.
     */
    public void requestInitialFocus() {
        View hostView = (View) this.delegate;
        if (hostView == null) {
            return;
        }
        View focusView;
        if (hostView.isInEditMode() || hostView.onCheckIsTextEditor()) {
            hostView.requestFocus();
            focusView = hostView;
        } else {
            focusView = hostView.getRootView().findFocus();
        }
        if (focusView == null) {
            focusView = hostView.getRootView().findViewById(android.R.id.content);
        }
        if (focusView == null || !focusView.hasWindowFocus()) {
            return;
        }
        focusView.post(new ViewTask(focusView, 1));
    }

    public CompatWrapper(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Kind 12 regex cache holding up to maxSize patterns; the LruMap gets maxSize*4/3+1 as its
     * second argument, which is 134 for maxSize 100.
     */
    public CompatWrapper(int maxSize) {
        this.kind = 12;
        RegexCache cache = new RegexCache();
        cache.size = maxSize;
        cache.map = new LruMap(cache, maxSize * 4 / 3 + 1);
        this.delegate = cache;
    }

    public CompatWrapper(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                // If StatFs throws IllegalArgumentException, size keeps the 5 MB default.
                File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                long size = 5242880L;
                try {
                    StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
                    size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
                } catch (IllegalArgumentException unused) {
                }
                // Disk cache takes 2% of the volume, kept between 5 MB and 50 MB.
                long maxSize = Math.max(Math.min(size, 52428800L), 5242880L);
                // The clamped size bounds the DiskCache given to the client builder. For example,
                // 2% of a 64 GiB volume is about 1.28 GiB and is cut to 50 MB, while 2% of a 100
                // MiB volume is 2 MiB and is raised to 5 MB.
                ClientBuilder clientBuilder = new ClientBuilder();
                clientBuilder.cache = new DiskCache(cacheDir, maxSize);
                this.delegate = new Client(clientBuilder);
                return;
            }
            case 8:
                this.delegate = new StorageFactory(context, 0);
                return;
            default: {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // One seventh of the app's memory class, using the large heap size when requested.
                int maxBytes = (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                        ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
                // The budget is computed in long, so a large memory class cannot overflow int
                // before the division; a memory class of 256 gives 256 × 1048576 / 7 = 38347922
                // bytes.
                this.delegate = new MemoryCache(maxBytes);
                return;
            }
        }
    }

    /**
     * Builds the delegate for kind from fixed settings: a 100-entry regex cache, LoaderConfig(7),
     * a ModelCache of 500, a Holder, an API-specific node provider, or for any other kind an empty
     * HashSet. The marker argument is not read.
     */
    public CompatWrapper(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.delegate = new CompatWrapper(100);
                return;
            case 13:
                this.delegate = new LoaderConfig(7);
                return;
            case 14:
                this.delegate = new ModelCache(500L);
                return;
            case 16:
                // Kind 16 nests a kind-14 wrapper holding a 500L ModelCache.
                this.delegate = new CompatWrapper(14, (byte) 0);
                return;
            case 18:
                this.delegate = new Holder();
                return;
            case 27:
                if (Build.VERSION.SDK_INT >= 26) {
                    // Both node providers receive this wrapper; API 26 and up get
                    // NodeProviderApi26.
                    this.delegate = new NodeProviderApi26(this);
                } else {
                    this.delegate = new LegacyNodeProvider(this);
                }
                return;
            default:
                this.delegate = new HashSet<>();
                return;
        }
    }

    /**
     * Kind 24 keyboard controller: API 30 and up get KeyboardControllerApi30 with its view field
     * set, and older releases get a kind-23 wrapper whose view delegate serves
     * requestInitialFocus.
     */
    public CompatWrapper(View view) {
        this.kind = 24;
        if (Build.VERSION.SDK_INT >= 30) {
            KeyboardControllerApi30 controller = new KeyboardControllerApi30(23, view);
            controller.view = view;
            this.delegate = controller;
        } else {
            this.delegate = new CompatWrapper(23, view);
        }
    }

    /**
     * Kind 25 insets controller: one keyboard controller is built first and handed to whichever
     * controller fits the running release (30 and up, 26 to 29, or below 26).
     */
    public CompatWrapper(Window window, View view) {
        this.kind = 25;
        CompatWrapper keyboardController = new CompatWrapper(view);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(window.getInsetsController(), keyboardController);
            controller.window = window;
            this.delegate = controller;
        } else if (sdk >= 26) {
            this.delegate = new InsetsControllerApi26(window, keyboardController);
        } else {
            this.delegate = new InsetsControllerApi20(window, keyboardController);
        }
    }

    public CompatWrapper(ContentInfo info) {
        this.kind = 22;
        // getClass throws NullPointerException when info is null, so a kind-22 wrapper never holds
        // null.
        info.getClass();
        this.delegate = info;
    }

    /**
     * Kind 21 holds a ContentInfo.Builder, which setExtras, setLinkUri, setFlags and build act on.
     */
    public CompatWrapper(ClipData clip, int source) {
        this.kind = 21;
        this.delegate = ContentInfoBuilders.newBuilder(clip, source);
    }
}
