package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.ExperimentalTime;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u0006\n\u0002\b6\u001a\"\u0010\u0005\u001a\u00020\u0004*\u00020\u00002\n\u0010\u0003\u001a\u00060\u0001j\u0002`\u0002H\u0007\u00f8\u0001\0\u00a2\u0006\u0004\b\u0005\u0010\u0006\u001a\"\u0010\b\u001a\u00020\u0004*\u00020\u00072\n\u0010\u0003\u001a\u00060\u0001j\u0002`\u0002H\u0007\u00f8\u0001\0\u00a2\u0006\u0004\b\b\u0010\t\u001a\"\u0010\u000b\u001a\u00020\u0004*\u00020\n2\n\u0010\u0003\u001a\u00060\u0001j\u0002`\u0002H\u0007\u00f8\u0001\0\u00a2\u0006\u0004\b\u000b\u0010\f\u001a\u001f\u0010\u000e\u001a\u00020\u0004*\u00020\u00002\u0006\u0010\r\u001a\u00020\u0004H\u0087\n\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u000f\u001a\u001f\u0010\u0010\u001a\u00020\u0004*\u00020\n2\u0006\u0010\r\u001a\u00020\u0004H\u0087\n\u00f8\u0001\0\u00a2\u0006\u0004\b\u0010\u0010\u0011\"\u001d\u0010\u0016\u001a\u00020\u00018\u00c2\u0002@\u0002X\u0082\u0004\u00a2\u0006\f\u0012\u0004\b\u0014\u0010\u0015\u001a\u0004\b\u0012\u0010\u0013\"#\u0010\u001b\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u0017\u0010\u0018\"#\u0010 \u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u001e\u0010\u001f\u001a\u0004\b\u001c\u0010\u001d\"#\u0010#\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\"\u0010\u001a\u001a\u0004\b!\u0010\u0018\"#\u0010&\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b%\u0010\u001f\u001a\u0004\b$\u0010\u001d\"#\u0010\u001b\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u0019\u0010)\u001a\u0004\b'\u0010(\"#\u0010&\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b%\u0010\u001a\u001a\u0004\b*\u0010\u0018\"#\u0010 \u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u001e\u0010\u001a\u001a\u0004\b+\u0010\u0018\"#\u0010 \u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u001e\u0010)\u001a\u0004\b,\u0010(\"#\u0010\u001b\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\u0019\u0010\u001f\u001a\u0004\b-\u0010\u001d\"#\u0010#\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\"\u0010)\u001a\u0004\b.\u0010(\"#\u0010#\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b\"\u0010\u001f\u001a\u0004\b/\u0010\u001d\"#\u00102\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b1\u0010\u001a\u001a\u0004\b0\u0010\u0018\"#\u00105\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b4\u0010\u001a\u001a\u0004\b3\u0010\u0018\"#\u00105\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b4\u0010\u001f\u001a\u0004\b6\u0010\u001d\"#\u00102\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b1\u0010)\u001a\u0004\b7\u0010(\"#\u0010:\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b9\u0010)\u001a\u0004\b8\u0010(\"#\u0010:\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b9\u0010\u001f\u001a\u0004\b;\u0010\u001d\"#\u0010:\u001a\u00020\u0004*\u00020\n8F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b9\u0010\u001a\u001a\u0004\b<\u0010\u0018\"#\u00102\u001a\u00020\u0004*\u00020\u00078F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b1\u0010\u001f\u001a\u0004\b=\u0010\u001d\"#\u00105\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b4\u0010)\u001a\u0004\b>\u0010(\"#\u0010&\u001a\u00020\u0004*\u00020\08F@\u0007X\u0087\u0004\u00f8\u0001\0\u00a2\u0006\f\u0012\u0004\b%\u0010)\u001a\u0004\b?\u0010(\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006@", d2 = {"",
        "Ljava/util/concurrent/TimeUnit;", "Lkotlin/time/DurationUnit;", "unit", "Llf4;", "W",
        "(ILjava/util/concurrent/TimeUnit;)D", "", "X", "(JLjava/util/concurrent/TimeUnit;)D", "", "V",
        "(DLjava/util/concurrent/TimeUnit;)D", "duration", "U", "(ID)D", "T", "(DD)D", "z",
        "()Ljava/util/concurrent/TimeUnit;", "storageUnit$annotations", "()V", "storageUnit", "q", "(D)D",
        "minutes$annotations", "(D)V", "minutes", "y", "(J)D", "seconds$annotations", "(J)V", "seconds", "e",
        "days$annotations", "days", "j", "hours$annotations", "hours", "r", "(I)D", "(I)V", "h", "w", "x", "s", "f",
        "g", "n", "milliseconds$annotations", "milliseconds", "k", "microseconds$annotations", "microseconds", "m", "o",
        "u", "nanoseconds$annotations", "nanoseconds", "v", "t", "p", "l", "i", "kotlin-stdlib"}, k = 2, mv = {1, 4, 0})
public final class TimeUnitConversionsKt {
    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalTime
    private static final double doubleTimes(double scale, double duration) {
        return lf4.U(duration, scale);
    }

    @SinceKotlin(version = "1.3")
    @InlineOnly
    @ExperimentalTime
    private static final double intTimes(int scale, double duration) {
        return lf4.W(duration, scale);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static final double toDuration(double duration, @NotNull TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return lf4.f(pf4.b(duration, unit, TimeUnit.NANOSECONDS));
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static final double intToDuration(int duration, @NotNull TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return toDuration(duration, unit);
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static final double longToDuration(long duration, @NotNull TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return toDuration(duration, unit);
    }

    public static final TimeUnit storageUnit() {
        return defaultStorageUnit();
    }

    public static final double getDays(double d) {
        return toDuration(d, TimeUnit.DAYS);
    }

    public static final double getDays(int i) {
        return intToDuration(i, TimeUnit.DAYS);
    }

    public static final double getDays(long j) {
        return longToDuration(j, TimeUnit.DAYS);
    }

    public static final double getHours(double d) {
        return toDuration(d, TimeUnit.HOURS);
    }

    public static final double getHours(int i) {
        return intToDuration(i, TimeUnit.HOURS);
    }

    public static final double getHours(long j) {
        return longToDuration(j, TimeUnit.HOURS);
    }

    public static final double getMicroseconds(double d) {
        return toDuration(d, TimeUnit.MICROSECONDS);
    }

    public static final double getMicroseconds(int i) {
        return intToDuration(i, TimeUnit.MICROSECONDS);
    }

    public static final double getMicroseconds(long j) {
        return longToDuration(j, TimeUnit.MICROSECONDS);
    }

    public static final double getMilliseconds(double d) {
        return toDuration(d, TimeUnit.MILLISECONDS);
    }

    public static final double getMilliseconds(int i) {
        return intToDuration(i, TimeUnit.MILLISECONDS);
    }

    public static final double getMilliseconds(long j) {
        return longToDuration(j, TimeUnit.MILLISECONDS);
    }

    public static final double getMinutes(double d) {
        return toDuration(d, TimeUnit.MINUTES);
    }

    public static final double getMinutes(int i) {
        return intToDuration(i, TimeUnit.MINUTES);
    }

    public static final double getMinutes(long j) {
        return longToDuration(j, TimeUnit.MINUTES);
    }

    public static final double getNanoseconds(double d) {
        return toDuration(d, TimeUnit.NANOSECONDS);
    }

    public static final double getNanoseconds(int i) {
        return intToDuration(i, TimeUnit.NANOSECONDS);
    }

    public static final double getNanoseconds(long j) {
        return longToDuration(j, TimeUnit.NANOSECONDS);
    }

    public static final double getSeconds(double d) {
        return toDuration(d, TimeUnit.SECONDS);
    }

    public static final double getSeconds(int i) {
        return intToDuration(i, TimeUnit.SECONDS);
    }

    public static final double getSeconds(long j) {
        return longToDuration(j, TimeUnit.SECONDS);
    }

    private static final TimeUnit defaultStorageUnit() {
        return TimeUnit.NANOSECONDS;
    }

    // Empty holders that carry the annotations of the duration extension properties.
    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getHoursAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getHoursAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getHoursAnnotations(long j) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMicrosecondsAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMicrosecondsAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMicrosecondsAnnotations(long j) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMillisecondsAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMillisecondsAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMillisecondsAnnotations(long j) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMinutesAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMinutesAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getMinutesAnnotations(long j) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getNanosecondsAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getNanosecondsAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getNanosecondsAnnotations(long j) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getSecondsAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getSecondsAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getSecondsAnnotations(long j) {
    }

    private static void getStorageUnitAnnotations() {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getDaysAnnotations(double d) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getDaysAnnotations(int i) {
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalTime
    public static void getDaysAnnotations(long j) {
    }
}
