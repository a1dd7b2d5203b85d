/*
 * Lets a type report its currency; TO_CURRENCY is a shared Guava Function that returns it by
 * calling getCurrency.
 */
package com.soltanex.marketData.instruments;

import com.google.common.base.Function;

public interface HasCurrency
{

  Function<HasCurrency, Currencies> TO_CURRENCY = new Function<HasCurrency, Currencies>()
  {

    @Override
    public Currencies apply(HasCurrency withCurrency)
    {
      return withCurrency.getCurrency();
    }
  };


  Currencies getCurrency();

}
