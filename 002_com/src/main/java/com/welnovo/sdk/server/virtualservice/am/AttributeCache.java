/*
 * Keeps, per package, a Resources built from that package's APK and, under it, TypedArrays read
 * from a fresh theme for one style and one attribute array. obtainAttributes builds the Resources
 * on first use through createResources and then memoizes each result. All reads and writes of the
 * map happen under the instance lock. updateConfiguration clears everything when a relevant
 * configuration field changes, and remove drops a single package.
 */
package com.welnovo.sdk.server.virtualservice.am;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.reflect.android.content.res.Ref_AssetManager;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class AttributeCache {

   public static final class ResourcesEntry {
      // Styled attributes of this package, keyed by style resource id and then by the attribute array
      private final SparseArray<HashMap<int[], StyledAttributes>> cache = new SparseArray<>();
      public final Resources resources;

      public ResourcesEntry(Resources resources) {
         this.resources = resources;
      }
   }

   public static final class StyledAttributes {
      public final Resources resources;
      public final TypedArray array;

      public StyledAttributes(Resources resources, TypedArray array) {
         this.resources = resources;
         this.array = array;
      }
   }

   private static final AttributeCache instance = new AttributeCache();
   /**
    * WeakHashMap entries can be collected once the package-name key is no longer strongly
    * reachable elsewhere, so a later call may rebuild that package's Resources.
    */
   private final WeakHashMap<String, ResourcesEntry> cache = new WeakHashMap<>();
   /**
    * Starts as a default Configuration and absorbs every update; updateFrom returns the bitmask of
    * fields that actually changed.
    */
   private final Configuration lastConfig = new Configuration();

   private AttributeCache() {
   }

   public static AttributeCache getInstance() {
      return instance;
   }

   public void updateConfiguration(Configuration configuration) {
      synchronized (this) {
         // Cached attributes are dropped when the change touches resource-relevant fields
         if ((lastConfig.updateFrom(configuration) & 0xbfffff5f) != 0) {
            cache.clear();
         }
      }
   }

   /**
    * Returns null if the package's Resources cannot be built or the style is not found. A package
    * that fails to build is not cached, so the next call tries again.
    */
   public StyledAttributes obtainAttributes(String packageName, int resId, int[] styleable) {
      synchronized (this) {
         ResourcesEntry entry = cache.get(packageName);
         HashMap<int[], StyledAttributes> attributes;
         if (entry != null) {
            attributes = entry.cache.get(resId);
            if (attributes != null) {
               // Java arrays hash and compare by identity, so only the very same styleable array
               // instance hits; an equal but separate array makes a new entry.
               StyledAttributes cached = attributes.get(styleable);
               if (cached != null) {
                  return cached;
               }
            }
         } else {
            Resources resources;
            try {
               resources = createResources(packageName);
            } catch (Throwable e) {
               return null;
            }
            entry = new ResourcesEntry(resources);
            cache.put(packageName, entry);
            // A brand-new entry has no per-style map yet, so the block below creates one.
            attributes = null;
         }
         if (attributes == null) {
            attributes = new HashMap<>();
            entry.cache.put(resId, attributes);
         }
         try {
            Resources resources = entry.resources;
            StyledAttributes result = new StyledAttributes(resources,
                  resources.newTheme().obtainStyledAttributes(resId, styleable));
            attributes.put(styleable, result);
            return result;
         } catch (Resources.NotFoundException e) {
            return null;
         }
      }
   }

   /**
    * Throws NotFoundException when the virtual package manager has no info for the package. The
    * AssetManager is created through reflection and pointed at the APK's sourceDir; display
    * metrics and configuration come from the host.
    */
   public Resources createResources(String packageName) throws Resources.NotFoundException {
      PackageInfo packageInfo = VirtualPackageManagerService.getDefault().getPackageInfo(packageName, 0);
      if (packageInfo == null) {
         throw new Resources.NotFoundException(packageName);
      }
      AssetManager assets = Ref_AssetManager.ctor.newInstance();
      Ref_AssetManager.addAssetPath.invoke(assets, packageInfo.applicationInfo.sourceDir);
      Resources hostResources = HostContext.getContext().getResources();
      return new Resources(assets, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
   }

   /**
    * The next obtainAttributes for this package rebuilds its Resources.
    */
   public void remove(String packageName) {
      synchronized (this) {
         cache.remove(packageName);
      }
   }
}
