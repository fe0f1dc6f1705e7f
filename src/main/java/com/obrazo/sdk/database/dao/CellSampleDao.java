/*
 * Storage contract for CellInfoMetric records: read all, insert a batch, clear.
 */
package com.obrazo.sdk.database.dao;

import java.util.List;

import app.cell.metrics.CellInfoMetric;

public interface CellSampleDao {
    List<CellInfoMetric> getAll();

    void insertAll(List<CellInfoMetric> metrics);

    void clear();
}
