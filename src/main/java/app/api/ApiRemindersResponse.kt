/*
 * Extends ErrorResponse; reminders sit one level down, at data.reminders, and both levels are
 * nullable.
 */
package app.api

import api.ApiReminder
import api3.ErrorResponse

data class ApiRemindersResponse (val data: Data? = null): ErrorResponse() {

    data class Data(val reminders: List<ApiReminder>? = null)
}
