/*
 * Holds an exchange's daily trading hours in one time zone as an ordered list of open/close slots,
 * each stored as milliseconds from local midnight. Only the first slot's opening and the last
 * slot's closing feed the date calculations. A midday break therefore counts for equality but is
 * ignored by isWithinMarketHours and getDuration. Instances never change; add returns a new
 * instance.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.collections.ListMaker;
import com.soltanex.util.collections.Pair;
import com.soltanex.util.dates.DateUtils;
import com.soltanex.util.dates.TimeZones;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;
import com.google.inject.internal.Lists;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * WARNING: this class will only handle consecutive times, or times that are
 * on the same day of week. For example if you have the following hours:
 * 3AM - 6PM, 9PM - 8AM, that won't work, this class cannot handle that.
 */
public class StandardMarketHours implements Serializable {

    private static final long serialVersionUID = 1L;
    private final TimeZones timeZone;
    private final ListMaker<MarketSlot> marketHours;

    private StandardMarketHours(TimeZones timeZone, LocalTime ... hours) {
        // Hours are read two at a time, so four LocalTimes give two slots; an odd count would make
        // the loop's second next() run past the end of the array.
        Preconditions.checkArgument(hours.length % 2 == 0, "MarketHours must be in pairs: opening + closing hours");
        this.timeZone = timeZone;
        List<MarketSlot> tempMarketHours = Lists.newArrayList();
        for (UnmodifiableIterator<LocalTime> iterator = Iterators.forArray(hours); iterator.hasNext();) {
            // Java evaluates the arguments left to right, so the first next() is the opening and
            // the second is the closing.
            tempMarketHours.add(new MarketSlot(iterator.next().getMillisOfDay(), iterator.next().getMillisOfDay()));
        }
        marketHours = ListMaker.with(tempMarketHours);
    }

    public static StandardMarketHours newMarketHours(TimeZones timeZone, int startHour, int startMinute, int endHour, int endMinute) {
        return new StandardMarketHours(timeZone,
                                       new LocalTime(startHour, startMinute, 0, 0),
                                       new LocalTime(endHour, endMinute, 0, 0));
    }

    public StandardMarketHours add(int startHour, int startMinute, int endHour, int endMinute) {
        // Merges every existing slot into one slot from the first opening to the last closing,
        // then appends the new slot; e.g. 9:00-11:00 plus 12:30-15:00 gives two slots.
        return new StandardMarketHours(this.timeZone,
                                       this.getLocalStartHour(), this.getLocalEndHour(),
                                       new LocalTime(startHour, startMinute, 0, 0),
                                       new LocalTime(endHour, endMinute, 0, 0));
    }

    /**
     * @return The opening time of the first slot, in milliseconds of the local day
     */
    private int getStartHour() {
        return marketHours.first().getStart();
    }

    /**
     * @return The closing time of the last slot, in milliseconds of the local day
     */
    private int getEndHour() {
        return marketHours.last().getEnd();
    }

    public LocalTime getLocalStartHour() {
        // The millis-of-day value is read in UTC only to rebuild the wall-clock time with no zone
        // shift; e.g. 34200000 ms gives 09:30.
        return new LocalTime(getStartHour(), DateTimeZone.UTC);
    }

    public LocalTime getLocalEndHour() {
        return new LocalTime(getEndHour(), DateTimeZone.UTC);
    }

    public DateTimeZone getTimeZone() {
        return timeZone.getTimeZone();
    }

    public DateTime getUTCStartDateAndTimeForDay(DateTime utcDay) {
        // A close that is not after the open marks an overnight session, so it opens the previous
        // day; e.g. a 22:00-06:00 window for a given day starts at 22:00 on the day before.
        if (getEndHour() <= getStartHour())
            return DateUtils.withLocalHour(utcDay.withMillisOfDay(0).withHourOfDay(12), getLocalStartHour(), getTimeZone()).minusDays(1);
        else
            return DateUtils.withLocalHour(utcDay.withMillisOfDay(0).withHourOfDay(12), getLocalStartHour(), getTimeZone());
    }

    public DateTime getUTCEndDateAndTimeForDay(DateTime utcDay) {
        return DateUtils.withLocalHour(utcDay.withMillisOfDay(0).withHourOfDay(12), getLocalEndHour(), getTimeZone());
    }

    public boolean isWithinMarketHours(DateTime time) {
        DateTime startTime = getUTCStartDateAndTimeForDay(time);
        DateTime endTime = getUTCEndDateAndTimeForDay(time);
        // The start is inclusive and the end exclusive, so a time exactly at the close is outside.
        // Breaks between slots are not checked, so Tokyo at 11:30 counts as within hours.
        return (time.isAfter(startTime) || time.isEqual(startTime)) && time.isBefore(endTime);
    }

    public int getDuration() {
        // Without this early return, equal times would take the overnight branch and report a full
        // day. Otherwise the span is measured on the current UTC day, so a daylight-saving change
        // today shifts the result by an hour.
        if (this.getStartHour() == this.getEndHour())
            return 0;

        DateTime startTime = this.getUTCStartDateAndTimeForDay(DateUtils.utc());
        DateTime endTime = this.getUTCEndDateAndTimeForDay(DateUtils.utc());

        return (int)(endTime.getMillis() - startTime.getMillis());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof StandardMarketHours) {
            StandardMarketHours other = (StandardMarketHours) obj;
            // The cheap size check runs before the list contents are compared; the zone is
            // compared by reference.
            if (this.marketHours.size() != other.marketHours.size())
                return false;
            if (this.timeZone != other.timeZone)
                return false;
            return this.marketHours.equals(other.marketHours);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only the zone stays consistent with equals, because equal instances must share
        // the same zone.
        return this.timeZone.hashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("marketHours", marketHours).append("timeZone", timeZone).toString();
    }

    /**
     * This is a non-static inner class, so each slot also keeps a reference to the
     * StandardMarketHours that encloses it.
     */
    private class MarketSlot extends Pair<Integer, Integer> {

        private static final long serialVersionUID = 1L;

        public MarketSlot(int start, int end) {
            super(start, end);
        }

        public int getStart() {
            return left();
        }

        public int getEnd() {
            return right();
        }
    }
}
