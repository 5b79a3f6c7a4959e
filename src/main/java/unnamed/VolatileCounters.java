/*
 * Adds fifteen public volatile long counters to RequestCounter; volatile makes each single read or
 * write atomic and visible across threads, but compound updates such as ++ are not atomic.
 */
package unnamed;

public class VolatileCounters extends RequestCounter {

    public volatile long counterD;
    public volatile long counterE;
    public volatile long counterF;
    public volatile long counterG;
    public volatile long counterH;
    public volatile long counterI;
    public volatile long counterJ;
    public volatile long counterK;
    public volatile long counterL;
    public volatile long counterM;
    public volatile long counterN;
    public volatile long counterO;
    public volatile long counterA;
    public volatile long counterB;
    public volatile long counterC;

}
