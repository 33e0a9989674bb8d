/*
 * Bean mapper used by the mapper tests. It copies the name, the primitive active flag and the
 * boxed verified flag in both directions. Each method that returns a new bean creates the target
 * and delegates to its in-place variant, so both paths share a single copy routine.
 */
package de.rallaza.govdata.testing.mapper;

import de.rallaza.govdata.common.mapper.BeanMapper;

import lombok.Data;

/**
 * Small {@link BeanMapper} between two beans with boolean properties.
 */
public class AccountMapper implements BeanMapper<AccountMapper.Account, AccountMapper.AccountDto>
{
  /**
   * First bean.
   */
  @Data
  public static class Account
  {
    private String name;

    /**
     * A primitive field defaults to false, and Lombok names its getter isActive.
     */
    private boolean active;

    /**
     * A wrapper field may be null, and Lombok names its getter getVerified.
     */
    private Boolean verified;
  }

  /**
   * Second bean.
   */
  @Data
  public static class AccountDto
  {
    private String name;

    private boolean active;

    private Boolean verified;
  }

  @Override
  public AccountDto map(Account source)
  {
    AccountDto target = new AccountDto();
    map(source, target);
    return target;
  }

  @Override
  public void map(Account source, AccountDto target)
  {
    target.setName(source.getName());
    target.setActive(source.isActive());
    // The boxed value is copied as it is, so null stays null instead of becoming false.
    target.setVerified(source.getVerified());
  }

  @Override
  public Account mapReverse(AccountDto source)
  {
    Account target = new Account();
    mapReverse(source, target);
    return target;
  }

  @Override
  public void mapReverse(AccountDto source, Account target)
  {
    target.setName(source.getName());
    target.setActive(source.isActive());
    target.setVerified(source.getVerified());
  }
}
