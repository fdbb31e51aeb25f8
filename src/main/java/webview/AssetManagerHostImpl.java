/*
 * Holds the asset manager it is built with; BackEnd attaches it to getAssetKey.
 */
package webview;

public final class AssetManagerHostImpl {
  public final AssetManager assetManager;

  public AssetManagerHostImpl(AssetManager assetManager) {
    this.assetManager = assetManager;
  }
}
