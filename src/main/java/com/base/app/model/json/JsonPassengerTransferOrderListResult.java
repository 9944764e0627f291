/*
 * Wraps the Transfers list; the field stays null until assigned.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonPassengerTransferOrderListResult
{
      public List<Transfers> transfers;
}
