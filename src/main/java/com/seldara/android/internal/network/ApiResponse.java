package com.seldara.android.internal.network;

import x1.u.a.q;

/**
 * Response envelope parsed by Moshi; both fields are filled by the JSON adapter despite the null
 * initialisers.
 */
public final class ApiResponse<T> {
    @q(name = "status")
    public final String status = null;

    @q(name = "data")
    public final T data = null;
}
