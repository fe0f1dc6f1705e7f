/*
 * Storage contract for FileTransferMetric records, with full reads, single or batch inserts and
 * clearing.
 */
package com.obrazo.sdk.database.dao;

import java.util.List;

import app.cell.metrics.FileTransferMetric;

public interface CellSignalDao {
    List<FileTransferMetric> getAll();

    void insert(FileTransferMetric metric);

    void insertAll(List<FileTransferMetric> metrics);

    public void clear();
}
