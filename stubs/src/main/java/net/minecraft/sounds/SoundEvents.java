// Stand-in for Minecraft's SoundEvents: the vanilla sounds this mod plays. Their ids here are the
// field names, as the mod names them; no sound data is behind them.
package net.minecraft.sounds;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11850_ = of("f_11850_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11871_ = of("f_11871_");
    public static final SoundEvent f_11894_ = of("f_11894_");
    public static final SoundEvent f_11922_ = of("f_11922_");
    public static final SoundEvent f_11937_ = of("f_11937_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_11993_ = of("f_11993_");
    public static final SoundEvent f_12018_ = of("f_12018_");
    public static final SoundEvent f_12228_ = of("f_12228_");
    public static final SoundEvent f_12374_ = of("f_12374_");
    public static final SoundEvent f_12442_ = of("f_12442_");
    public static final SoundEvent f_12446_ = of("f_12446_");
    public static final SoundEvent f_12447_ = of("f_12447_");
    public static final SoundEvent f_12626_ = of("f_12626_");
    public static final SoundEvent f_12627_ = of("f_12627_");
    public static final SoundEvent f_215762_ = of("f_215762_");
    /**
     * Both holders get empty tag sets, so any tag check on them gives false here; the game binds a
     * holder's tags from its registry.
     */
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(of("f_12209_"), Set.of());
    public static final Holder.Reference<SoundEvent> f_12377_ = new Holder.Reference<>(of("f_12377_"), Set.of());

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
