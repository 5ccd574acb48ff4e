/*
 * Hands a ProxyFactory a fixed table of createProxy calls, each pairing a class literal with a
 * singleton encoder INSTANCE, and serves as a PayloadTransform whose apply returns the payload
 * cast to byte[]. A shared registry with variant 0 is created lazily through getInstance, while
 * VARIANT_ONE to VARIANT_THREE are built eagerly when the class initializes. registerAdapters
 * issues the same calls in the same order whichever instance runs it; variant is read only by
 * apply. getInstance and ensureInstance both lock the class monitor, so concurrent first calls
 * share a single created instance.
 */
package app.codec;

import app.transport.PayloadTransform;
import factory.ProxyFactory;

public final class TypeAdapterRegistry implements PayloadTransform {

    /**
     * Null until ensureInstance runs; code that reads this field directly instead of calling
     * getInstance can still see null.
     */
    public static TypeAdapterRegistry instance;
    /**
     * getInstance never returns these three; the one instance field they differ in is variant.
     */
    public static final TypeAdapterRegistry VARIANT_ONE = new TypeAdapterRegistry(1);
    public static final TypeAdapterRegistry VARIANT_TWO = new TypeAdapterRegistry(2);
    public static final TypeAdapterRegistry VARIANT_THREE = new TypeAdapterRegistry(3);
    /**
     * Read by apply: 2 takes the first switch case, and every other value takes the default.
     */
    public final int variant;

    /**
     * Stores variant without checking it; the shared instance uses 0 and the constants use 1 to 3.
     */
    public TypeAdapterRegistry(int variant) {
        this.variant = variant;
    }

    public static synchronized void ensureInstance() {
        // The check runs under the class lock, so a later caller sees the first caller's object
        // and keeps it.
        if (instance == null) {
            instance = new TypeAdapterRegistry(0);
        }
    }

    /**
     * The shared instance, created through ensureInstance on the first call.
     */
    public static synchronized TypeAdapterRegistry getInstance() {
        // Reentrant: ensureInstance locks the same class monitor that this method already holds.
        ensureInstance();
        return instance;
    }

    /**
     * Makes 141 createProxy calls, one per line, each with a class literal and an encoder
     * singleton; any return value is discarded.
     */
    public void registerAdapters(ProxyFactory builder) {
        // Many pairs follow the Type plus TypeEncoder naming, but several do not, so find a type's
        // encoder by reading its line, not by guessing from the name.
        builder.createProxy(EntryAlpha.class, EntryAlphaEncoder.INSTANCE);
        builder.createProxy(EntryBravo.class, EntryBravoEncoder.INSTANCE);
        builder.createProxy(EntryCharlie.class, EntryCharlieEncoder.INSTANCE);
        builder.createProxy(EntryDelta.class, EntryDeltaEncoder.INSTANCE);
        builder.createProxy(EntryEcho.class, EntryEchoEncoder.INSTANCE);
        builder.createProxy(EntryFoxtrot.class, EntryFoxtrotEncoder.INSTANCE);
        // Record classes in this method pair with the encoder of the same name minus Record, as
        // here with UnsupportedQuintetBeta.
        builder.createProxy(UnsupportedQuintetBetaRecord.class, UnsupportedQuintetBeta.INSTANCE);
        builder.createProxy(UnsupportedTripleBetaRecord.class, UnsupportedTripleBeta.INSTANCE);
        builder.createProxy(EntryGolf.class, EntryGolfEncoder.INSTANCE);
        builder.createProxy(EntryHotel.class, EntryHotelEncoder.INSTANCE);
        builder.createProxy(UnsupportedPairDeltaRecord.class, UnsupportedPairDelta.INSTANCE);
        builder.createProxy(UnsupportedPairGammaRecord.class, UnsupportedPairGamma.INSTANCE);
        builder.createProxy(EntryIndia.class, EntryIndiaEncoder.INSTANCE);
        // SixThrowingCodec.encode throws on every call, whatever key and value it receives.
        builder.createProxy(SixThrowingCodecRecord.class, SixThrowingCodec.INSTANCE);
        builder.createProxy(UnsupportedRegistrarFourRecord.class, UnsupportedRegistrarFour.INSTANCE);
        // SixUnsupportedCodec.encode likewise throws for every key.
        builder.createProxy(SixUnsupportedCodecRecord.class, SixUnsupportedCodec.INSTANCE);
        builder.createProxy(EntryJuliet.class, EntryJulietEncoder.INSTANCE);
        builder.createProxy(EntryKilo.class, EntryKiloEncoder.INSTANCE);
        builder.createProxy(EntryLima.class, EntryLimaEncoder.INSTANCE);
        builder.createProxy(EntryMike.class, EntryMikeEncoder.INSTANCE);
        builder.createProxy(QuintetHandlerRegistryAlphaRecord.class, QuintetHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(SingleHandlerRegistryBetaRecord.class, SingleHandlerRegistryBeta.INSTANCE);
        builder.createProxy(SingleHandlerRegistryGammaRecord.class, SingleHandlerRegistryGamma.INSTANCE);
        builder.createProxy(UnsupportedPairBetaRecord.class, UnsupportedPairBeta.INSTANCE);
        builder.createProxy(UnsupportedTripleGammaRecord.class, UnsupportedTripleGamma.INSTANCE);
        builder.createProxy(UnsupportedTripleAlphaRecord.class, UnsupportedTripleAlpha.INSTANCE);
        builder.createProxy(UnsupportedQuintetAlphaRecord.class, UnsupportedQuintetAlpha.INSTANCE);
        // These four fallback codecs throw from encode on every call, as do TrioFallbackCodec and
        // TriadFallbackCodec further down.
        builder.createProxy(PairFallbackCodecRecord.class, PairFallbackCodec.INSTANCE);
        builder.createProxy(SixFallbackCodecRecord.class, SixFallbackCodec.INSTANCE);
        builder.createProxy(QuintetFallbackCodecRecord.class, QuintetFallbackCodec.INSTANCE);
        builder.createProxy(QuartetFallbackCodecRecord.class, QuartetFallbackCodec.INSTANCE);
        builder.createProxy(QuadHandlerRegistryBetaRecord.class, QuadHandlerRegistryBeta.INSTANCE);
        builder.createProxy(UnsupportedRegistrarSixRecord.class, UnsupportedRegistrarSix.INSTANCE);
        builder.createProxy(UnsupportedRegistrarFiveRecord.class, UnsupportedRegistrarFive.INSTANCE);
        builder.createProxy(UnsupportedRegistrarThreeBRecord.class, UnsupportedRegistrarThreeB.INSTANCE);
        builder.createProxy(UnsupportedRegistrarThreeDRecord.class, UnsupportedRegistrarThreeD.INSTANCE);
        builder.createProxy(UnsupportedRegistrarFiveBRecord.class, UnsupportedRegistrarFiveB.INSTANCE);
        builder.createProxy(EntryNovember.class, EntryNovemberEncoder.INSTANCE);
        builder.createProxy(EntryOscar.class, EntryOscarEncoder.INSTANCE);
        builder.createProxy(EntryPapa.class, EntryPapaEncoder.INSTANCE);
        builder.createProxy(EntryQuebec.class, EntryQuebecEncoder.INSTANCE);
        builder.createProxy(EntryRomeo.class, EntryRomeoEncoder.INSTANCE);
        // AbstractTag is abstract and declares no members, so any instance of it is always a
        // subclass instance.
        builder.createProxy(AbstractTag.class, AbstractTagEncoder.INSTANCE);
        builder.createProxy(EntrySierra.class, EntrySierraEncoder.INSTANCE);
        builder.createProxy(PairHandlerRegistryEpsilonRecord.class, PairHandlerRegistryEpsilon.INSTANCE);
        builder.createProxy(EntryTango.class, EntryTangoEncoder.INSTANCE);
        builder.createProxy(PairHandlerRegistryDeltaRecord.class, PairHandlerRegistryDelta.INSTANCE);
        builder.createProxy(TripleHandlerRegistryAlphaRecord.class, TripleHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(TripleHandlerRegistryGammaRecord.class, TripleHandlerRegistryGamma.INSTANCE);
        builder.createProxy(EntryUniform.class, EntryUniformEncoder.INSTANCE);
        builder.createProxy(EntryVictor.class, EntryVictorEncoder.INSTANCE);
        builder.createProxy(EntryWhiskey.class, EntryWhiskeyEncoder.INSTANCE);
        builder.createProxy(AbstractStubAlpha.class, AbstractStubAlphaEncoder.INSTANCE);
        builder.createProxy(EntryXray.class, EntryXrayEncoder.INSTANCE);
        builder.createProxy(AbstractStubGamma.class, AbstractStubGammaEncoder.INSTANCE);
        builder.createProxy(EntryYankee.class, EntryYankeeEncoder.INSTANCE);
        builder.createProxy(Controller.class, ControllerEncoder.INSTANCE);
        builder.createProxy(EncodingMode.class, EncodingModeEncoder.INSTANCE);
        builder.createProxy(LiveRtcManager.class, LiveRtcManagerEncoder.INSTANCE);
        builder.createProxy(EntryZulu.class, EntryZuluEncoder.INSTANCE);
        builder.createProxy(UnsupportedTripleDeltaRecord.class, UnsupportedTripleDelta.INSTANCE);
        // MediaGateContinuation maps to ChatTypeSwitchMap, which is not named after it;
        // BridgeSession to Log2, IndexRanges to FeedController and ApplyResyncAction to
        // LiveAppContext follow the same pattern.
        builder.createProxy(MediaGateContinuation.class, ChatTypeSwitchMap.INSTANCE);
        builder.createProxy(SecondaryPresentationRecord.class, SecondaryPresentation.INSTANCE);
        builder.createProxy(ImmutableMarkerRecord.class, ImmutableMarker.INSTANCE);
        builder.createProxy(BridgeSession.class, Log2.INSTANCE);
        builder.createProxy(IndexRanges.class, FeedController.INSTANCE);
        // CaptureSettingsFactory goes to TriadErrorCodec, whose encode always throws.
        builder.createProxy(CaptureSettingsFactory.class, TriadErrorCodec.INSTANCE);
        // MessageFlattener, a type without the Record suffix, reuses the registrar encoder
        // UnsupportedRegistrarSixB.
        builder.createProxy(MessageFlattener.class, UnsupportedRegistrarSixB.INSTANCE);
        builder.createProxy(PackageQueries.class, PackageQueriesEncoder.INSTANCE);
        builder.createProxy(Continuation.class, ContinuationEncoder.INSTANCE);
        builder.createProxy(ApplyResyncAction.class, LiveAppContext.INSTANCE);
        builder.createProxy(EnterSessionOnlyContinuation.class, EnterSessionOnlyContinuationEncoder.INSTANCE);
        builder.createProxy(PendingRoomEntryRecord.class, PendingRoomEntry.INSTANCE);
        // JoinImContinuation is paired with RoomEntryPresentation, not an encoder named after it.
        builder.createProxy(JoinImContinuation.class, RoomEntryPresentation.INSTANCE);
        builder.createProxy(ConverterRegistry.class, ConverterRegistryEncoder.INSTANCE);
        builder.createProxy(ContainerPage.class, ContainerPageEncoder.INSTANCE);
        builder.createProxy(ItemAlpha.class, ItemAlphaEncoder.INSTANCE);
        builder.createProxy(ImmutableAsList.class, ImmutableAsListEncoder.INSTANCE);
        builder.createProxy(ApplyRoomAction.class, ApplyRoomActionEncoder.INSTANCE);
        builder.createProxy(EmbedMode.class, EmbedModeEncoder.INSTANCE);
        builder.createProxy(ItemBravo.class, ItemBravoEncoder.INSTANCE);
        builder.createProxy(UnsupportedDecetRecord.class, UnsupportedDecet.INSTANCE);
        builder.createProxy(PairHandlerRegistryAlphaRecord.class, PairHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(ItemCharlie.class, ItemCharlieEncoder.INSTANCE);
        builder.createProxy(ItemDelta.class, ItemDeltaEncoder.INSTANCE);
        builder.createProxy(ItemEcho.class, ItemEchoEncoder.INSTANCE);
        builder.createProxy(ItemFoxtrot.class, ItemFoxtrotEncoder.INSTANCE);
        builder.createProxy(ItemGolf.class, ItemGolfEncoder.INSTANCE);
        builder.createProxy(ItemHotel.class, ItemHotelEncoder.INSTANCE);
        builder.createProxy(ItemIndia.class, ItemIndiaEncoder.INSTANCE);
        builder.createProxy(ItemJuliet.class, ItemJulietEncoder.INSTANCE);
        builder.createProxy(PairHandlerRegistryEtaRecord.class, PairHandlerRegistryEta.INSTANCE);
        builder.createProxy(ItemKilo.class, ItemKiloEncoder.INSTANCE);
        builder.createProxy(ItemLima.class, ItemLimaEncoder.INSTANCE);
        builder.createProxy(ItemMike.class, ItemMikeEncoder.INSTANCE);
        builder.createProxy(SextetHandlerRegistryAlphaRecord.class, SextetHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(UnsupportedRegistrarThreeCRecord.class, UnsupportedRegistrarThreeC.INSTANCE);
        builder.createProxy(ItemNovember.class, ItemNovemberEncoder.INSTANCE);
        builder.createProxy(ItemOscar.class, ItemOscarEncoder.INSTANCE);
        builder.createProxy(ItemPapa.class, ItemPapaEncoder.INSTANCE);
        // AbstractHolder, like AbstractTag, is an empty abstract class.
        builder.createProxy(AbstractHolder.class, AbstractHolderEncoder.INSTANCE);
        builder.createProxy(ItemQuebec.class, ItemQuebecEncoder.INSTANCE);
        builder.createProxy(ItemRomeo.class, ItemRomeoEncoder.INSTANCE);
        builder.createProxy(ItemSierra.class, ItemSierraEncoder.INSTANCE);
        builder.createProxy(ItemTango.class, ItemTangoEncoder.INSTANCE);
        // PageType is paired with UnsupportedSeptet.
        builder.createProxy(PageType.class, UnsupportedSeptet.INSTANCE);
        builder.createProxy(PairHandlerRegistryBetaRecord.class, PairHandlerRegistryBeta.INSTANCE);
        builder.createProxy(TripleHandlerRegistryBetaRecord.class, TripleHandlerRegistryBeta.INSTANCE);
        builder.createProxy(PairHandlerRegistryGammaRecord.class, PairHandlerRegistryGamma.INSTANCE);
        builder.createProxy(QuadHandlerRegistryAlphaRecord.class, QuadHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(UnsupportedPairAlphaRecord.class, UnsupportedPairAlpha.INSTANCE);
        builder.createProxy(ItemUniform.class, ItemUniformEncoder.INSTANCE);
        builder.createProxy(ItemVictor.class, ItemVictorEncoder.INSTANCE);
        builder.createProxy(SingleHandlerRegistryDeltaRecord.class, SingleHandlerRegistryDelta.INSTANCE);
        builder.createProxy(ItemWhiskey.class, ItemWhiskeyEncoder.INSTANCE);
        builder.createProxy(PairHandlerRegistryZetaRecord.class, PairHandlerRegistryZeta.INSTANCE);
        // Both fallback codecs throw from encode on every call, as TriadErrorCodec does above.
        builder.createProxy(TrioFallbackCodecRecord.class, TrioFallbackCodec.INSTANCE);
        builder.createProxy(TriadFallbackCodecRecord.class, TriadFallbackCodec.INSTANCE);
        builder.createProxy(ItemXray.class, ItemXrayEncoder.INSTANCE);
        builder.createProxy(ItemYankee.class, ItemYankeeEncoder.INSTANCE);
        builder.createProxy(ItemZulu.class, ItemZuluEncoder.INSTANCE);
        builder.createProxy(BlockAlpha.class, BlockAlphaEncoder.INSTANCE);
        builder.createProxy(UnsupportedRegistrarThreeRecord.class, UnsupportedRegistrarThree.INSTANCE);
        // CaptureModeResolver is paired with UnsupportedRegistrarFourB.
        builder.createProxy(CaptureModeResolver.class, UnsupportedRegistrarFourB.INSTANCE);
        builder.createProxy(BlockBravo.class, BlockBravoEncoder.INSTANCE);
        builder.createProxy(BlockCharlie.class, BlockCharlieEncoder.INSTANCE);
        builder.createProxy(BlockDelta.class, BlockDeltaEncoder.INSTANCE);
        builder.createProxy(SingleHandlerRegistryAlphaRecord.class, SingleHandlerRegistryAlpha.INSTANCE);
        builder.createProxy(UnsupportedPairEpsilonRecord.class, UnsupportedPairEpsilon.INSTANCE);
        builder.createProxy(BlockEcho.class, BlockEchoEncoder.INSTANCE);
        builder.createProxy(UnsupportedTripleEpsilonRecord.class, UnsupportedTripleEpsilon.INSTANCE);
        builder.createProxy(UnsupportedTripleZetaRecord.class, UnsupportedTripleZeta.INSTANCE);
        builder.createProxy(ExitAction.class, ExitActionEncoder.INSTANCE);
        // FetchRoomAction is paired with SecondaryWindowTransition.
        builder.createProxy(FetchRoomAction.class, SecondaryWindowTransition.INSTANCE);
        builder.createProxy(UnsupportedRegistrarTwoRecord.class, UnsupportedRegistrarTwo.INSTANCE);
        builder.createProxy(UnsupportedRegistrarOneRecord.class, UnsupportedRegistrarOne.INSTANCE);
        builder.createProxy(BlockFoxtrot.class, BlockFoxtrotEncoder.INSTANCE);
        builder.createProxy(AbstractStubBeta.class, AbstractStubBetaEncoder.INSTANCE);
        builder.createProxy(BlockGolf.class, BlockGolfEncoder.INSTANCE);
        // NavigationMode is paired with UnsupportedRegistrarThreeE.
        builder.createProxy(NavigationMode.class, UnsupportedRegistrarThreeE.INSTANCE);
        // Last call; the builder receives the pairs in exactly the order written here.
        builder.createProxy(EdgeEffectCompat.class, EdgeEffectCompatEncoder.INSTANCE);
    }

    @Override
    public Object apply(Object payload) {
        // Variant 2 takes case 2 and variants 0, 1 and 3 take the default; each branch returns the
        // same array object, since a cast copies nothing.
        switch (variant) {
            case 2:
                // A null payload passes the cast and is returned as null; any payload that is not
                // a byte[] throws ClassCastException.
                return (byte[]) payload;
            default:
                // Identical to case 2, so the shared variant 0 instance returns the payload
                // unchanged as well.
                return (byte[]) payload;
        }
    }
}
