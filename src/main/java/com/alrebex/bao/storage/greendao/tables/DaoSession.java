/*
 * Builds one session that owns a DAO for each of 23 entity tables and hands them out through
 * public fields and getters. The constructor works in three passes. First it clones each table's
 * DaoConfig from the shared map and sets up that clone's identity scope. Then it creates each DAO
 * on its cloned config, bound to this session. Last it registers each DAO under its entity class
 * with the base session. clear() later empties the identity scopes of those same cloned configs,
 * and since every DAO field is final, the getters return the same instance for the whole life of
 * the session.
 */
package com.alrebex.bao.storage.greendao.tables;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, which looks up a DAO by entity class for its generic
 * entity calls; the registerDao pass at the end of the constructor is what fills that lookup for
 * these tables.
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration. Each holds the identity scope its DAO
     * caches loaded entities in, and clear() resets all of them.
     */
    public final DaoConfig advertisementItemDaoConfig;

    public final DaoConfig bannerItemDaoConfig;

    public final DaoConfig buildColumnCfgEntityDaoConfig;

    public final DaoConfig buildingListCfgDaoConfig;

    public final DaoConfig cityDataDaoConfig;

    public final DaoConfig customerKongKiItemDaoConfig;

    public final DaoConfig downloadInfoDaoConfig;

    public final DaoConfig estateCityDataDaoConfig;

    public final DaoConfig estateProjectItemDaoConfig;

    public final DaoConfig filterLabelClassDaoConfig;

    public final DaoConfig filterLabelItemDaoConfig;

    public final DaoConfig filterTypeDaoConfig;

    public final DaoConfig homePriceItemDaoConfig;

    public final DaoConfig hotEstateItemDaoConfig;

    public final DaoConfig hotNewsItemDaoConfig;

    public final DaoConfig kongKiItemDaoConfig;

    public final DaoConfig liveBroadcastItemDaoConfig;

    public final DaoConfig marketingColumnItemDaoConfig;

    public final DaoConfig marketingListItemDaoConfig;

    public final DaoConfig messageEntityDaoConfig;

    public final DaoConfig newCityDataDaoConfig;

    public final DaoConfig secondHandHouseItemDaoConfig;

    public final DaoConfig userEntityDaoConfig;

    /**
     * One DAO per table, each built on the matching config field above and bound to this session.
     * The field and its getter refer to the same object, so either may be used.
     */
    public final AdvertisementItemDao advertisementItemDao;

    public final BannerItemDao bannerItemDao;

    public final BuildColumnCfgEntityDao buildColumnCfgEntityDao;

    public final BuildingListCfgDao buildingListCfgDao;

    public final CityDataDao cityDataDao;

    public final CustomerKongKiItemDao customerKongKiItemDao;

    public final DownloadInfoDao downloadInfoDao;

    public final EstateCityDataDao estateCityDataDao;

    public final EstateProjectItemDao estateProjectItemDao;

    public final FilterLabelClassDao filterLabelClassDao;

    public final FilterLabelItemDao filterLabelItemDao;

    public final FilterTypeDao filterTypeDao;

    public final HomePriceItemDao homePriceItemDao;

    public final HotEstateItemDao hotEstateItemDao;

    public final HotNewsItemDao hotNewsItemDao;

    public final KongKiItemDao kongKiItemDao;

    public final LiveBroadcastItemDao liveBroadcastItemDao;

    public final MarketingColumnItemDao marketingColumnItemDao;

    public final MarketingListItemDao marketingListItemDao;

    public final MessageEntityDao messageEntityDao;

    public final NewCityDataDao newCityDataDao;

    public final SecondHandHouseItemDao secondHandHouseItemDao;

    public final UserEntityDao userEntityDao;

    /**
     * db is the database every DAO in the session shares, and identityScopeType chooses the kind
     * of identity scope each config gets. daoConfigMap must hold an entry for every DAO class used
     * below: a missing entry makes get() return null, the following clone() throws a
     * NullPointerException, and no session is built.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType identityScopeType, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db and the entity-class-to-DAO registry that the last pass of
        // this constructor fills in.
        super(db);

        // The clone is taken before initIdentityScope, so the scope is set up on this session's
        // own copy rather than on the map entry that other sessions also clone from. The same
        // clone-then-init pair repeats for each of the 23 tables, and clear() must name the same
        // fields.
        advertisementItemDaoConfig = daoConfigMap.get(AdvertisementItemDao.class).clone();
        advertisementItemDaoConfig.initIdentityScope(identityScopeType);

        bannerItemDaoConfig = daoConfigMap.get(BannerItemDao.class).clone();
        bannerItemDaoConfig.initIdentityScope(identityScopeType);

        buildColumnCfgEntityDaoConfig = daoConfigMap.get(BuildColumnCfgEntityDao.class).clone();
        buildColumnCfgEntityDaoConfig.initIdentityScope(identityScopeType);

        buildingListCfgDaoConfig = daoConfigMap.get(BuildingListCfgDao.class).clone();
        buildingListCfgDaoConfig.initIdentityScope(identityScopeType);

        cityDataDaoConfig = daoConfigMap.get(CityDataDao.class).clone();
        cityDataDaoConfig.initIdentityScope(identityScopeType);

        customerKongKiItemDaoConfig = daoConfigMap.get(CustomerKongKiItemDao.class).clone();
        customerKongKiItemDaoConfig.initIdentityScope(identityScopeType);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(identityScopeType);

        estateCityDataDaoConfig = daoConfigMap.get(EstateCityDataDao.class).clone();
        estateCityDataDaoConfig.initIdentityScope(identityScopeType);

        estateProjectItemDaoConfig = daoConfigMap.get(EstateProjectItemDao.class).clone();
        estateProjectItemDaoConfig.initIdentityScope(identityScopeType);

        filterLabelClassDaoConfig = daoConfigMap.get(FilterLabelClassDao.class).clone();
        filterLabelClassDaoConfig.initIdentityScope(identityScopeType);

        filterLabelItemDaoConfig = daoConfigMap.get(FilterLabelItemDao.class).clone();
        filterLabelItemDaoConfig.initIdentityScope(identityScopeType);

        filterTypeDaoConfig = daoConfigMap.get(FilterTypeDao.class).clone();
        filterTypeDaoConfig.initIdentityScope(identityScopeType);

        homePriceItemDaoConfig = daoConfigMap.get(HomePriceItemDao.class).clone();
        homePriceItemDaoConfig.initIdentityScope(identityScopeType);

        hotEstateItemDaoConfig = daoConfigMap.get(HotEstateItemDao.class).clone();
        hotEstateItemDaoConfig.initIdentityScope(identityScopeType);

        hotNewsItemDaoConfig = daoConfigMap.get(HotNewsItemDao.class).clone();
        hotNewsItemDaoConfig.initIdentityScope(identityScopeType);

        kongKiItemDaoConfig = daoConfigMap.get(KongKiItemDao.class).clone();
        kongKiItemDaoConfig.initIdentityScope(identityScopeType);

        liveBroadcastItemDaoConfig = daoConfigMap.get(LiveBroadcastItemDao.class).clone();
        liveBroadcastItemDaoConfig.initIdentityScope(identityScopeType);

        marketingColumnItemDaoConfig = daoConfigMap.get(MarketingColumnItemDao.class).clone();
        marketingColumnItemDaoConfig.initIdentityScope(identityScopeType);

        marketingListItemDaoConfig = daoConfigMap.get(MarketingListItemDao.class).clone();
        marketingListItemDaoConfig.initIdentityScope(identityScopeType);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(identityScopeType);

        newCityDataDaoConfig = daoConfigMap.get(NewCityDataDao.class).clone();
        newCityDataDaoConfig.initIdentityScope(identityScopeType);

        secondHandHouseItemDaoConfig = daoConfigMap.get(SecondHandHouseItemDao.class).clone();
        secondHandHouseItemDaoConfig.initIdentityScope(identityScopeType);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(identityScopeType);

        // DAOs are created only after every config has its identity scope set, because a DAO takes
        // its settings from the config it is handed here. Passing this ties each DAO to this
        // session.
        advertisementItemDao = new AdvertisementItemDao(advertisementItemDaoConfig, this);
        bannerItemDao = new BannerItemDao(bannerItemDaoConfig, this);
        buildColumnCfgEntityDao = new BuildColumnCfgEntityDao(buildColumnCfgEntityDaoConfig, this);
        buildingListCfgDao = new BuildingListCfgDao(buildingListCfgDaoConfig, this);
        cityDataDao = new CityDataDao(cityDataDaoConfig, this);
        customerKongKiItemDao = new CustomerKongKiItemDao(customerKongKiItemDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        estateCityDataDao = new EstateCityDataDao(estateCityDataDaoConfig, this);
        estateProjectItemDao = new EstateProjectItemDao(estateProjectItemDaoConfig, this);
        filterLabelClassDao = new FilterLabelClassDao(filterLabelClassDaoConfig, this);
        filterLabelItemDao = new FilterLabelItemDao(filterLabelItemDaoConfig, this);
        filterTypeDao = new FilterTypeDao(filterTypeDaoConfig, this);
        homePriceItemDao = new HomePriceItemDao(homePriceItemDaoConfig, this);
        hotEstateItemDao = new HotEstateItemDao(hotEstateItemDaoConfig, this);
        hotNewsItemDao = new HotNewsItemDao(hotNewsItemDaoConfig, this);
        kongKiItemDao = new KongKiItemDao(kongKiItemDaoConfig, this);
        liveBroadcastItemDao = new LiveBroadcastItemDao(liveBroadcastItemDaoConfig, this);
        marketingColumnItemDao = new MarketingColumnItemDao(marketingColumnItemDaoConfig, this);
        marketingListItemDao = new MarketingListItemDao(marketingListItemDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        newCityDataDao = new NewCityDataDao(newCityDataDaoConfig, this);
        secondHandHouseItemDao = new SecondHandHouseItemDao(secondHandHouseItemDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, so session-level
        // calls that take an entity or entity class reach the matching table. A table left out
        // here still works through its own DAO field but not through those calls.
        registerDao(AdvertisementItem.class, advertisementItemDao);
        registerDao(BannerItem.class, bannerItemDao);
        registerDao(BuildColumnCfgEntity.class, buildColumnCfgEntityDao);
        registerDao(BuildingListCfg.class, buildingListCfgDao);
        registerDao(CityData.class, cityDataDao);
        registerDao(CustomerKongKiItem.class, customerKongKiItemDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(EstateCityData.class, estateCityDataDao);
        registerDao(EstateProjectItem.class, estateProjectItemDao);
        registerDao(FilterLabelClass.class, filterLabelClassDao);
        registerDao(FilterLabelItem.class, filterLabelItemDao);
        registerDao(FilterType.class, filterTypeDao);
        registerDao(HomePriceItem.class, homePriceItemDao);
        registerDao(HotEstateItem.class, hotEstateItemDao);
        registerDao(HotNewsItem.class, hotNewsItemDao);
        registerDao(KongKiItem.class, kongKiItemDao);
        registerDao(LiveBroadcastItem.class, liveBroadcastItemDao);
        registerDao(MarketingColumnItem.class, marketingColumnItemDao);
        registerDao(MarketingListItem.class, marketingListItemDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(NewCityData.class, newCityDataDao);
        registerDao(SecondHandHouseItem.class, secondHandHouseItemDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Calls clearIdentityScope() on every table config in turn. Any table added to the
     * constructor must also be added here, or its config is skipped when the session is cleared.
     */
    public void clear() {
        // After these calls, entities cached by the identity scopes are dropped, so a later load
        // of the same row builds a new object from the database instead of returning the earlier
        // instance.
        advertisementItemDaoConfig.clearIdentityScope();
        bannerItemDaoConfig.clearIdentityScope();
        buildColumnCfgEntityDaoConfig.clearIdentityScope();
        buildingListCfgDaoConfig.clearIdentityScope();
        cityDataDaoConfig.clearIdentityScope();
        customerKongKiItemDaoConfig.clearIdentityScope();
        downloadInfoDaoConfig.clearIdentityScope();
        estateCityDataDaoConfig.clearIdentityScope();
        estateProjectItemDaoConfig.clearIdentityScope();
        filterLabelClassDaoConfig.clearIdentityScope();
        filterLabelItemDaoConfig.clearIdentityScope();
        filterTypeDaoConfig.clearIdentityScope();
        homePriceItemDaoConfig.clearIdentityScope();
        hotEstateItemDaoConfig.clearIdentityScope();
        hotNewsItemDaoConfig.clearIdentityScope();
        kongKiItemDaoConfig.clearIdentityScope();
        liveBroadcastItemDaoConfig.clearIdentityScope();
        marketingColumnItemDaoConfig.clearIdentityScope();
        marketingListItemDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        newCityDataDaoConfig.clearIdentityScope();
        secondHandHouseItemDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter simply returns the final field set in the constructor; there is no lazy
     * creation, so calling a getter never touches the database.
     */
    public AdvertisementItemDao getAdvertisementItemDao() {
        return advertisementItemDao;
    }

    public BannerItemDao getBannerItemDao() {
        return bannerItemDao;
    }

    public BuildColumnCfgEntityDao getBuildColumnCfgEntityDao() {
        return buildColumnCfgEntityDao;
    }

    public BuildingListCfgDao getBuildingListCfgDao() {
        return buildingListCfgDao;
    }

    public CityDataDao getCityDataDao() {
        return cityDataDao;
    }

    public CustomerKongKiItemDao getCustomerKongKiItemDao() {
        return customerKongKiItemDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public EstateCityDataDao getEstateCityDataDao() {
        return estateCityDataDao;
    }

    public EstateProjectItemDao getEstateProjectItemDao() {
        return estateProjectItemDao;
    }

    public FilterLabelClassDao getFilterLabelClassDao() {
        return filterLabelClassDao;
    }

    public FilterLabelItemDao getFilterLabelItemDao() {
        return filterLabelItemDao;
    }

    public FilterTypeDao getFilterTypeDao() {
        return filterTypeDao;
    }

    public HomePriceItemDao getHomePriceItemDao() {
        return homePriceItemDao;
    }

    public HotEstateItemDao getHotEstateItemDao() {
        return hotEstateItemDao;
    }

    public HotNewsItemDao getHotNewsItemDao() {
        return hotNewsItemDao;
    }

    public KongKiItemDao getKongKiItemDao() {
        return kongKiItemDao;
    }

    public LiveBroadcastItemDao getLiveBroadcastItemDao() {
        return liveBroadcastItemDao;
    }

    public MarketingColumnItemDao getMarketingColumnItemDao() {
        return marketingColumnItemDao;
    }

    public MarketingListItemDao getMarketingListItemDao() {
        return marketingListItemDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public NewCityDataDao getNewCityDataDao() {
        return newCityDataDao;
    }

    public SecondHandHouseItemDao getSecondHandHouseItemDao() {
        return secondHandHouseItemDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
