package unnamed;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 0}, bv = {1, 0, 3}, k = 2, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002*\u001a\b\u0007\u0010\u0004\"\u00020\u00002\u00020\0B\f\b\u0001\u0012\b\b\u0002\u0012\u0004\b\b(\u0003*\u001e\b\u0007\u0010\b\"\u00020\u00052\u00020\u0005B\f\b\u0001\u0012\b\b\u0002\u0012\u0004\b\b(\u0006B\u0002\b\u0007*\u001a\b\u0007\u0010\n\"\u00020\t2\u00020\tB\f\b\u0001\u0012\b\b\u0002\u0012\u0004\b\b(\u0003\u00a8\u0006\u000b", d2 = {"Ljava/lang/Appendable;", "Ldy3;", "version", "1.1", "Appendable", "Ljava/nio/charset/CharacterCodingException;", "1.3", "Lcx3;", "CharacterCodingException", "Ljava/lang/StringBuilder;", "StringBuilder", "kotlin-stdlib"})
public final class PlatformTypeAliasesKt {
    @SinceVersion(version = "1.1")
    public static void markedSince11() {
    }

    @SinceVersion(version = "1.3")
    @ApiMarker
    public static void markedSince13() {
    }

    @SinceVersion(version = "1.1")
    public static void markedSince11Alt() {
    }
}
