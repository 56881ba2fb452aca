/*
 * Holds article filter criteria as ordered sets of strings plus a WhereOperator, on top of the
 * state inherited from ArticleQuery2. Callers build a query through add methods that change the
 * same instance and return it, and the Factory gives shortcuts for queries by gtins or option
 * codes. The copy constructor fills fresh sets, so a copy can be changed without touching the
 * original. equals and hashCode cover the inherited state and the twelve sets, which lets a query
 * be compared with a freshly built one.
 */
package app.article6

import com.galneto.retail.data.article.db.query.builder.WhereOperator

class ArticleQuery : ArticleQuery2<ArticleQuery> {

    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so adding "a", "b", "a" leaves
     * [a, b].
     */
    val gtins: MutableSet<String> = LinkedHashSet()
    val sizes: MutableSet<String> = LinkedHashSet()
    val optionCodes: MutableSet<String> = LinkedHashSet()
    val skuCodes: MutableSet<String> = LinkedHashSet()
    val colors: MutableSet<String> = LinkedHashSet()
    val names: MutableSet<String> = LinkedHashSet()
    val categories: MutableSet<String> = LinkedHashSet()
    val brands: MutableSet<String> = LinkedHashSet()
    val departments: MutableSet<String> = LinkedHashSet()
    val genders: MutableSet<String> = LinkedHashSet()
    val ageGroups: MutableSet<String> = LinkedHashSet()
    val seasons: MutableSet<String> = LinkedHashSet()
    /**
     * Only setOperator can change this from outside; a new query starts with AND.
     */
    var operator: WhereOperator = WhereOperator.AND
        private set

    // The operator is copied along with the criteria.
    constructor(orig: ArticleQuery) : super(orig) {
        // Each set of the copy is its own LinkedHashSet filled with addAll, so clearing or adding
        // to the copy leaves orig unchanged.
        this.operator = orig.operator
        this.gtins.addAll(orig.gtins)
        this.sizes.addAll(orig.sizes)
        this.optionCodes.addAll(orig.optionCodes)
        this.skuCodes.addAll(orig.skuCodes)
        this.colors.addAll(orig.colors)
        this.names.addAll(orig.names)
        this.categories.addAll(orig.categories)
        this.brands.addAll(orig.brands)
        this.departments.addAll(orig.departments)
        this.genders.addAll(orig.genders)
        this.ageGroups.addAll(orig.ageGroups)
        this.seasons.addAll(orig.seasons)
    }

    /**
     * Starts with every set empty and the operator AND.
     */
    constructor() : super()

    /**
     * Every add method changes this query and returns it, so calls chain; values that are already
     * present are ignored by the set.
     */
    fun addGtins(vararg gtins: String): ArticleQuery = apply { this.gtins.addAll(gtins) }

    fun addGtins(gtins: Collection<String>): ArticleQuery = apply { this.gtins.addAll(gtins) }

    fun addNames(vararg name: String): ArticleQuery = apply { this.names.addAll(name) }

    fun addOptionCodes(vararg optionCodes: String): ArticleQuery = apply { this.optionCodes.addAll(optionCodes) }

    fun addOptionCodes(optionCodes: Collection<String>): ArticleQuery = apply { this.optionCodes.addAll(optionCodes) }

    fun addSeasons(seasons: Collection<String>): ArticleQuery = apply { this.seasons.addAll(seasons) }

    fun addSkuCodes(skuCodes: Collection<String>): ArticleQuery = apply { this.skuCodes.addAll(skuCodes) }

    fun addSkuCodes(vararg skuCodes: String): ArticleQuery = apply { this.skuCodes.addAll(skuCodes) }

    /**
     * Unlike the add methods, this replaces the previous value instead of adding to it.
     */
    fun setOperator(operator: WhereOperator): ArticleQuery = apply { this.operator = operator }

    fun addAgeGroups(ageGroups: Collection<String>): ArticleQuery = apply { this.ageGroups.addAll(ageGroups) }

    fun addBrands(brands: Collection<String>): ArticleQuery = apply { this.brands.addAll(brands) }

    fun addCategories(categories: Collection<String>): ArticleQuery = apply { this.categories.addAll(categories) }

    fun addDepartments(departments: Collection<String>): ArticleQuery = apply { this.departments.addAll(departments) }

    fun addGenders(genders: Collection<String>): ArticleQuery = apply { this.genders.addAll(genders) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals an ArticleQuery.
        if (ArticleQuery::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleQuery

        // Set equality ignores order, so {a, b} equals {b, a} even though the two were filled in
        // different orders.
        if (gtins != other.gtins) return false
        if (sizes != other.sizes) return false
        if (optionCodes != other.optionCodes) return false
        if (skuCodes != other.skuCodes) return false
        if (colors != other.colors) return false
        if (names != other.names) return false
        if (categories != other.categories) return false
        if (brands != other.brands) return false
        if (departments != other.departments) return false
        if (genders != other.genders) return false
        if (ageGroups != other.ageGroups) return false
        if (seasons != other.seasons) return false

        return true
    }

    /**
     * Mixes the same parts as equals in the same order, so equal queries get equal hashes; the
     * operator is left out here just as it is in equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + gtins.hashCode()
        result = 31 * result + sizes.hashCode()
        result = 31 * result + optionCodes.hashCode()
        result = 31 * result + skuCodes.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + names.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + brands.hashCode()
        result = 31 * result + departments.hashCode()
        result = 31 * result + genders.hashCode()
        result = 31 * result + ageGroups.hashCode()
        result = 31 * result + seasons.hashCode()
        return result
    }

    override fun toString(): String =
        "ArticleQuery(gtins=$gtins, optionCodes=$optionCodes, skuCodes=$skuCodes, colors=$colors, names=$names" +
            ", categories=$categories, brands=$brands, departments=$departments, genders=$genders, ageGroups=$ageGroups" +
            ", seasons=$seasons)"

    /**
     * Each factory starts from an empty query and fills one set, so ofGtins("1", "2") equals
     * ArticleQuery().addGtins("1", "2").
     */
    companion object Factory {

        /**
         * Only this overload is a static method for Java callers; Java reaches the other factories
         * through Factory.
         */
        @JvmStatic
        fun ofGtins(vararg gtin: String): ArticleQuery = ArticleQuery().addGtins(*gtin)

        fun ofGtins(gtin: Collection<String>): ArticleQuery = ArticleQuery().addGtins(gtin)

        fun ofOptionCodes(optionCode: Collection<String>): ArticleQuery = ArticleQuery().addOptionCodes(optionCode)

        fun ofOptionCodes(vararg optionCode: String): ArticleQuery = ArticleQuery().addOptionCodes(*optionCode)
    }
}
