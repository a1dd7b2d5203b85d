/*
 * Lets a type expose its instrument and offers two shared mappings: TO_INSTRUMENT returns
 * getInstrument(), and TO_SYMBOL returns that instrument's getSymbol().
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.primitives.ToString;
import com.google.common.base.Function;

/**
 * Association with an {@link Instrument}.
 */
public interface HasInstrument
{

  public static final Function<HasInstrument, Instrument> TO_INSTRUMENT =
    new Function<HasInstrument, Instrument>()
    {

      @Override
      public Instrument apply(HasInstrument withInstrument)
      {
        return withInstrument.getInstrument();
      }
    };

  public static final ToString<HasInstrument> TO_SYMBOL =
    new ToString<HasInstrument>()
    {

      @Override
      public String apply(HasInstrument withInstrument)
      {
        // A null result from getInstrument makes this call throw NullPointerException.
        return withInstrument.getInstrument().getSymbol();
      }
    };

  Instrument getInstrument();
}
