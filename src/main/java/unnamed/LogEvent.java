/*
 * Holds one SLF4J LoggingEvent as plain mutable data: public fields, filled directly or through
 * setters, are returned unchanged by the getters, with no defaults or checks.
 */
package unnamed;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class LogEvent implements LoggingEvent {
    /**
     * 事件参数
     */
    public Object[] argumentArray;

    public Level level;

    public SubstituteLogger context;

    public String loggerName;

    public Marker marker;

    public String message;

    public String threadName;

    /**
     * Stays null unless set; getThrowable returns whatever was stored.
     */
    public Throwable throwable;

    /**
     * Stored as given; no clock is read, so it stays 0 until set.
     */
    public long timeStamp;

    @Override
    public Object[] getArgumentArray() {
        return argumentArray;
    }

    @Override
    public Marker getMarker() {
        return marker;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    public SubstituteLogger getContext() {
        return context;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setContext(SubstituteLogger context) {
        this.context = context;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
