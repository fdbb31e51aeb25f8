/*
 * Asset lookup helpers: the loader maps an asset name to a path under flutter_assets, so "a"
 * becomes "flutter_assets/a".
 */
package plugin;

public interface EnginePlugin {
  final class AssetResolver {
    public final AssetLoader loader;

    public AssetResolver(AssetLoader loader) {
      this.loader = loader;
    }
  }

  final class AssetLoader {
    public String getLookupKey(String asset) {
      return "flutter_assets/" + asset;
    }
  }
}
