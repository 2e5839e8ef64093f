package com.pollfish.internal.data.asset;

import com.pollfish.internal.core.Result;

import java.util.List;

import kotlin.Unit;

/**
 * A place survey files are read from or kept in: the survey server (by URL) or the cache (by
 * cache path).
 */
public interface AssetDataStore {

    /**
     * Either store answers read failures as a Result error.
     */
    Result<byte[]> read(String location);

    Result<Unit> write(String location, byte[] bytes);

    /**
     * Deletes every file kept but those at the given locations.
     */
    Result<Unit> deleteAllExcept(List<String> locations);
}
