// Stand-in for JAsCo's jasco.runtime.mixin.MixinManager: only what this project calls (there are no mixins here).
package jasco.runtime.mixin;

public class MixinManager {
    private static final MixinManager instance = new MixinManager();

    public static MixinManager getInstance() {
        return instance;
    }

    public Object mixinOf(Object object, Class type) throws NoMixinFound {
        throw new NoMixinFound();
    }
}
