package com.pollfish.internal.core;

import n2.r.b.g_2;

public final class ResultKt {
  public static final boolean getFailed(Result<?> $this$failed) {
    g_2.e($this$failed, "$this$failed");
    return $this$failed instanceof Result.Error;
  }

  /**
   * A success holding null data counts as neither succeeded nor failed.
   */
  public static final boolean getSucceeded(Result<?> $this$succeeded) {
    g_2.e($this$succeeded, "$this$succeeded");
    return ($this$succeeded instanceof Result.Success) && (((Result.Success) $this$succeeded).getData() != null);
  }
}
