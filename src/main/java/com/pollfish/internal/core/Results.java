/*
 * Boolean helpers over Result: failure means any Result.Error, while success also needs non-null
 * data, so a Success that carries null counts as neither.
 */
package com.pollfish.internal.core;

import kotlin.jvm.internal.Intrinsics;

public final class Results {
  public static final boolean getFailed(Result<?> result) {
    Intrinsics.checkNotNullParameter(result, "result");
    return result instanceof Result.Error;
  }

  public static final boolean getSucceeded(Result<?> result) {
    Intrinsics.checkNotNullParameter(result, "result");
    return (result instanceof Result.Success) && (((Result.Success) result).getData() != null);
  }
}
