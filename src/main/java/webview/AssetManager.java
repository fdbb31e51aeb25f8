/*
 * Abstract asset manager whose only subtype, BindingAssetManager, keeps the asset resolver it is
 * given.
 */
package webview;

import plugin.EnginePlugin.AssetResolver;

public abstract class AssetManager {
  public static final class BindingAssetManager extends AssetManager {
    public final AssetResolver assets;

    public BindingAssetManager(AssetResolver assets) {
      this.assets = assets;
    }
  }
}
