/*
 * Captures the arguments of a catalog request so the call can be deferred: run() hands the stored
 * name, description, category, featured flag and client to CatalogClient.requestBody and returns
 * its result unchanged.
 */
package unnamed;

import com.norlemex.tv.catalog.CatalogClient;

public final class CatalogEntry implements Callback {
   public final String name;
   public final String description;
   public final String category;
   public final boolean featured;
   public final CatalogClient catalog;

   public CatalogEntry(String name, String description, String category, boolean featured, CatalogClient catalog) {
      this.name = name;
      this.description = description;
      this.category = category;
      this.featured = featured;
      this.catalog = catalog;
   }

   @Override
   public final Object run() {
      return CatalogClient.requestBody(this.name, this.description, this.category, this.featured, this.catalog);
   }
}
