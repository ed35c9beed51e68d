package app.imageload

/**
 * A calendar day shown as a Jalali (Persian) date, e.g. "17 مرداد 1402". A year after 1700 is
 * taken as Gregorian and converted; an earlier one is already Jalali.
 */
class CalendarDate(year: Int, month: Int, day: Int) {

    val year: Int
    val month: Int
    val day: Int

    init {
        if (year > 1700) {
            val jalali = gregorianToJalali(year, month, day)
            this.year = jalali[0]
            this.month = jalali[1]
            this.day = jalali[2]
        } else {
            this.year = year
            this.month = month
            this.day = day
        }
    }

    fun formatDate(): String = "$day ${MONTHS[(month - 1).coerceIn(0, 11)]} $year"

    companion object {
        private val MONTHS = arrayOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
        )

        /** The usual arithmetic conversion of a Gregorian date to [year, month, day] Jalali. */
        fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
            val daysBefore = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
            val gy2 = if (gm > 2) gy + 1 else gy
            var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
                gd + daysBefore[gm - 1]
            var jy = -1595 + 33 * (days / 12053)
            days %= 12053
            jy += 4 * (days / 1461)
            days %= 1461
            if (days > 365) {
                jy += (days - 1) / 365
                days = (days - 1) % 365
            }
            val jm: Int
            val jd: Int
            if (days < 186) {
                jm = 1 + days / 31
                jd = 1 + days % 31
            } else {
                jm = 7 + (days - 186) / 30
                jd = 1 + (days - 186) % 30
            }
            return intArrayOf(jy, jm, jd)
        }
    }
}
