package com.pollfish.internal.core;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
  public static final boolean getFailed(Result<?> $this$failed) {
    Intrinsics.checkNotNullParameter($this$failed, "$this$failed");
    return $this$failed instanceof Result.Error;
  }

  /**
   * A success holding null data counts as neither succeeded nor failed.
   */
  public static final boolean getSucceeded(Result<?> $this$succeeded) {
    Intrinsics.checkNotNullParameter($this$succeeded, "$this$succeeded");
    return ($this$succeeded instanceof Result.Success) && (((Result.Success) $this$succeeded).getData() != null);
  }
}
